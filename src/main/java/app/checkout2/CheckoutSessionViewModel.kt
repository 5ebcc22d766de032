/*
 * Builds the display state for one cart session row in checkout: a label with the total and an
 * optional struck-through price, a selection state, and detail rows for booking fees and seats.
 * The init block fills all three LiveData objects once from the constructor's session. After that,
 * only toggleSelection changes anything: it switches the selection state and reports each change
 * to the purchase tracker. Totals multiply the per-ticket amounts by the ticket count.
 */
package app.checkout2

import analytics6.PurchaseTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.model.BookingInfo
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import app.di5.CheckoutInjector
import app.planselector.SessionStrikethroughPriceChecker as SessionStrikethroughPriceFeatureChecker
import org.koin.core.component.KoinComponent
import plans.ui.adapter.SessionDetailsView as SessionDetailView
import app.support.PriceToFormat
import java.util.Locale

class CheckoutSessionViewModel(
    private val bookingInfo: BookingInfo,
    private val session: CartSessionItem,
    private val checkoutTrackingManager: PurchaseTracker = CheckoutInjector.get().purchaseTracker(),
    private val sessionStrikethroughPriceFeatureChecker: SessionStrikethroughPriceFeatureChecker =
        rz0.a_2.a().j().d().e(SessionStrikethroughPriceFeatureChecker::class, null, null)
) : ViewModel(), KoinComponent {
    /**
     * Base and surcharge totals cover all tickets. For example, a ticket price of 10 with a
     * surcharge of 2 and 3 tickets gives 30 and 6.
     */
    private val basePrice = session.ticketPrice * session.ticketNumber
    private val extraPrice = session.surchargePerTicket * session.ticketNumber

    // Seats from the seating data, falling back to the session's own seats when there are none
    private val seatLabels = session.extraInfo?.seatingData?.seats.takeIf { !it.isNullOrEmpty() }
        ?: session.seats

    private val labelState: MutableLiveData<LabelState> = MutableLiveData()
    private val selectionState: MutableLiveData<SeatSelectionState> =
        MutableLiveData<SeatSelectionState>()
    private val sessionDetailsState =
        MutableLiveData<SessionDetailsState>()

    /**
     * Marker states for the row. Equality checks against these singletons drive toggleSelection.
     */
    interface SeatSelectionState {
        object AvailableState : SeatSelectionState
        object SelectedState : SeatSelectionState
        object UnavailableState : SeatSelectionState
    }

    data class LabelState(
        val ticketNumber: Int,
        val sessionLabel: String,
        val totalStrikethroughPrice: PriceToFormat?,
        val totalPrice: PriceToFormat
    )

    data class SessionDetailsState(val sessionDetailViews: List<SessionDetailView>)

    init {
        /**
         * Runs after the property initializers above, so the price totals and seatLabels are
         * already set when these read them.
         */
        updateLabelState()
        updateSelectionState()
        updateSessionDetailsState()
    }

    /**
     * Detail row for the surcharge total across all tickets, such as 6 in the example above,
     * formatted in the default locale's language tag.
     */
    private fun createStrikethroughView() =
        SessionDetailView.BookingFees(
            session.ticketNumber,
            PriceToFormat(
                extraPrice,
                session.currency,
                Locale.getDefault().toLanguageTag()
            ),
            bookingInfo.cityCode
        )

    private fun updateSelectionState() {
        // A row with seats or a positive surcharge starts as available; any other row starts as
        // unavailable.
        selectionState.value = if (!seatLabels.isNullOrEmpty() || extraPrice > 0) {
            SeatSelectionState.AvailableState
        } else {
            SeatSelectionState.UnavailableState
        }
    }

    private fun updateLabelState() {
        // The struck-through price appears only when the feature check passes and the session has
        // a positive strikethrough total. Otherwise the label carries null.
        val useStrikethrough =
            sessionStrikethroughPriceFeatureChecker.isEnabled() && session.totalStrikethroughPrice > 0f

        labelState.value = LabelState(
            session.ticketNumber,
            session.label,
            if (useStrikethrough) {
                // Adds the surcharge so both prices include fees. A strikethrough total of 40 plus
                // 6 shows 46 against a current 36.
                PriceToFormat(
                    session.totalStrikethroughPrice + extraPrice,
                    session.currency,
                    Locale.getDefault().toLanguageTag()
                )
            } else null,

            PriceToFormat(
                basePrice + extraPrice,
                session.currency, Locale.getDefault().toLanguageTag()
            )
        )
    }

    private fun updateSessionDetailsState() {
        val details = mutableListOf<SessionDetailView>()

        // The fee row is added only for a positive surcharge and always comes before the seat
        // rows.
        if (extraPrice > 0) details.add(createStrikethroughView())

        seatLabels?.forEach {
            details.add(SessionDetailView.Seats(it))
        }

        // With no fee and no seats, the details LiveData is never set, so its observers receive
        // nothing.
        if (details.isNotEmpty()) {
            sessionDetailsState.value = SessionDetailsState(details)
        }
    }

    /**
     * Reports the change to the tracker before publishing the new state.
     */
    private fun select() {
        checkoutTrackingManager.trackCartItemUpdated(bookingInfo, session, true)

        selectionState.value = SeatSelectionState.SelectedState
    }

    private fun deselect() {
        checkoutTrackingManager.trackCartItemUpdated(bookingInfo, session, false)

        selectionState.value = SeatSelectionState.AvailableState
    }

    fun getSelectionState(): LiveData<SeatSelectionState> = selectionState

    fun getLabelState(): LiveData<LabelState> = labelState

    fun getSessionDetailsState(): LiveData<SessionDetailsState> = sessionDetailsState

    fun toggleSelection() {
        // Any state other than available, including unavailable, goes through deselect and ends up
        // as available.
        if (selectionState.value == SeatSelectionState.AvailableState) {
            select()
        } else {
            deselect()
        }
    }
}

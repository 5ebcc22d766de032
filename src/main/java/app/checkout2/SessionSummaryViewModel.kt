/*
 * Derives three LiveData states for one cart session: a label with the ticket count, the total
 * surcharge for the session and a formatted seat list. All three are loaded in init, in that
 * order. The loaders are public and can be called again to re-publish. The seat and fee states
 * stay unset when there is nothing to show, so observers must cope with no emission.
 */
package app.checkout2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.model.BookingInfo
import app.support.PriceToFormat
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem

internal class SessionSummaryViewModel(private val bookingInfo: BookingInfo, private val session: CartSessionItem) : ViewModel() {

    data class LabelState(val ticketNumber: Int, val sessionLabel: String)
    data class FeePerTicketState(val priceToFormat: PriceToFormat)

    data class SeatsState(val seats: String)

    private val mutableLabelState = MutableLiveData<LabelState>()
    private val mutableFeePerTicketState = MutableLiveData<FeePerTicketState>()
    private val mutableSeatsState = MutableLiveData<SeatsState>()

    val feePerTicketState: LiveData<FeePerTicketState> get() = mutableFeePerTicketState
    val labelState: LiveData<LabelState> get() = mutableLabelState
    val seatsState: LiveData<SeatsState> get() = mutableSeatsState

    init {
        loadLabel()
        loadFeePerTicket()
        loadSeats()
    }

    /**
     * Seating-plan payload seats take precedence over session seats. Session seats are used only
     * when they are non-empty, and if neither source has seats no value is published.
     */
    fun loadSeats() {
        val seatData = bookingInfo.seatingPlanData.payload
        if (seatData != null) {
            mutableSeatsState.value = SeatsState(formatSeats(seatData.seats))
        } else {
            val sessionSeats = session.seats
            if (!sessionSeats.isNullOrEmpty()) {
                mutableSeatsState.value = SeatsState(formatSeats(session.seats))
            }
        }
    }

    /**
     * Each seat goes on its own bulleted line. For example, ["A1", "A2"] becomes "  · A1\n  · A2".
     * An empty list still yields the prefix alone.
     */
    fun formatSeats(seats: List<String>) = StringBuilder().apply {
        seats.joinToString(
            separator = "\n  \u00b7 ",
            prefix = "  \u00b7 "
        ).also { append(it) }
    }.toString()

    fun loadLabel() {
        mutableLabelState.value = LabelState(session.ticketNumber, session.label)
    }

    /**
     * A surcharge of exactly 0.0 publishes nothing. Otherwise the total is the per-ticket fee
     * times the count, so 1.5 × 3 gives 4.5, formatted with the cart's language tag.
     */
    fun loadFeePerTicket() {
        if (session.surchargePerTicket == 0.0) return

        val amount = session.surchargePerTicket * session.ticketNumber
        mutableFeePerTicketState.value =
            FeePerTicketState(PriceToFormat(amount, session.currency, bookingInfo.shoppingCart.languageTag))
    }
}

/*
 * Drives a seat-selection web screen for one booking by turning the booking's data into LiveData
 * that the UI observes. On creation it logs the plan id. If there is no seating-plan URL it emits
 * a close action. Otherwise it fills the header and show label, asks the web view to load the URL
 * and records an analytics event. Later UI callbacks flow back in: readiness sends any stored
 * seating state, payload selection writes into the shared booking, and closing hands that same
 * booking on to the purchase flow.
 */
package bridarex.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalverex.fever.R
import analytics.AnalyticsTracker
import app.booking.model.BookingInfo
import com.jalverex.fever.app.booking.util.BookingDateFormatter
import app.context.formatHour
import dates.DateFormats
import dates.IsoDateTime as DateValue
import component.AppComponent
import app.ticket.mapper.ServiceLocator
import app.planselector.PlanListFacade
import com.jalverex.webview.utils.Event as Resource
import app.visibility.DateFormatterUseCase
import logging.Logger
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPayload
import com.jalverex.fever.bridarex.model.SeatingPlanClosed
import com.jalverex.fever.bridarex.model.SeatingPlanOpened
import bridarex.model.SelectionMode
import bridarex.model.ViewAction
import bridarex.ui.SeatingCommonHolderContinueButtonTextModel as ContinueButtonTextModel

/**
 * Each dependency defaults to a lookup from the service locator or the app component, so passing a
 * value replaces that lookup.
 */
internal class BookingSummaryViewModel(
    private val bookingInfo: BookingInfo,
    private val trackingService: AnalyticsTracker =
        ServiceLocator.koin().context().scope().get(),
    private val dateFormatterUseCase: DateFormatterUseCase =
        AppComponent.get().dateFormatterUseCase(),
    private val logger: Logger = ServiceLocator.koin().context().scope().get(),
    private val sessionLabelInfoFeatureChecker: PlanListFacade =
        ServiceLocator.koin().context().scope().get(),
) : ViewModel() {

    /**
     * Each public LiveData is a read-only view of a private mutable one, so only this class emits
     * values.
     */
    val header: LiveData<BridaRexToolbarModel>
        get() = mutableHeader
    private val mutableHeader = MutableLiveData<BridaRexToolbarModel>()

    val showLabel: LiveData<ShowLabel>
        get() = mutableShowLabel
    private val mutableShowLabel = MutableLiveData<ShowLabel>()

    val seatingStatus: LiveData<ViewAction>
        get() = mutableSeatingStatus
    private val mutableSeatingStatus = MutableLiveData<ViewAction>()

    val seatingPayloadState: LiveData<SelectionMode>
        get() = mutableSeatingPayloadState
    private val mutableSeatingPayloadState = MutableLiveData<SelectionMode>()

    val navigationEvents: LiveData<ContinueButtonTextModel>
        get() = mutableNavigationEvents
    private val mutableNavigationEvents = MutableLiveData<ContinueButtonTextModel>()

    /**
     * Carries every web-view command this class issues: close, load, initialize state and continue
     * purchase, each wrapped in Resource.
     */
    val screenState: LiveData<Resource<SeatingWebViewAction>>
        get() = mutableScreenState
    private val mutableScreenState = MutableLiveData<Resource<SeatingWebViewAction>>()

    init {
        logger.log(
            BookingDateFormatter.formatLogMessage(
                bookingInfo.purchaseProcessData.planId
            )
        )
        // Without a seating plan URL there is nothing to show, so the screen is closed
        if (bookingInfo.seatingPlanData.url == null) {
            logger.log(
                BookingDateFormatter.formatErrorMessage(
                    bookingInfo.purchaseProcessData.planId
                )
            )
            mutableScreenState.value = Resource(SeatingWebViewAction.CloseAction)
        } else {
            // These run only when the URL exists. showSeatingPlan depends on that check for its
            // non-null assertion.
            loadHeader()
            pushShowLabel()
            showSeatingPlan()
            trackSeatingPlanViewed()
        }
    }

    /**
     * Empty time text skips formatHour and yields "". Non-empty text is formatted, and a null
     * result also becomes "".
     */
    private fun formatSessionLabel() = bookingInfo.shoppingCart
            .getTimeText(sessionLabelInfoFeatureChecker.isEnabled())
            .takeIf { it.isNotEmpty() }?.run {
                formatHour(this, logger = logger)
            }.orEmpty()

    /**
     * Both getters re-read the cart's first session item on every access, so they reflect its
     * current state rather than a snapshot.
     */
    private val showName get() = bookingInfo.shoppingCart.firstSessionItem.label

    private val ticketNumber get() = bookingInfo.shoppingCart.firstSessionItem.ticketNumber

    private fun pushShowLabel() {
        mutableShowLabel.value = ShowLabel(ticketNumber, showName)
    }

    private fun loadHeader() {
        // The same feature flag as formatSessionLabel chooses the date text, which is parsed as an
        // ISO date-time and formatted with the localized week-month-day pattern.
        val sessionDate = bookingInfo.shoppingCart.getDateText(
            sessionLabelInfoFeatureChecker.isEnabled()
        )
        val dateFormat = dateFormatterUseCase.invoke(R.string.system__week_month_day__format)
        val formattedDate = DateFormats.formatDate(DateValue(sessionDate), dateFormat, logger)

        // The date and session label are joined by a space, so an empty label leaves a trailing
        // space.
        mutableHeader.value = BridaRexToolbarModel(
            coverUrl = bookingInfo.purchaseProcessData.mainCover,
            title = bookingInfo.purchaseProcessData.title,
            date = formattedDate + " " + formatSessionLabel(),
            showDateIcon = false
        )
    }

    private fun showSeatingPlan() {
        // The status is Close while the page loads; onSeatingPlanReady switches it to Open.
        mutableSeatingStatus.value = ViewAction.Close
        mutableScreenState.value = Resource(
            SeatingWebViewAction.LoadWebViewAction(url = bookingInfo.seatingPlanData.url!!)
        )
    }

    private fun trackSeatingPlanViewed() {
        trackingService.trackAction(SeatingPlanOpened(bookingInfo, ticketNumber))
    }

    /**
     * The continue action passes the same booking object that payload callbacks have mutated, so
     * the purchase flow sees the latest selection.
     */
    fun onCloseClicked() {
        trackingService.trackAction(SeatingPlanClosed)
        mutableScreenState.value = Resource(
            SeatingWebViewAction.ContinuePurchaseFlowAction(bookingInfo)
        )
    }

    fun onSeatingPlanReady() {
        // Stored seating state is sent to the web view only when present, while the status becomes
        // Open in either case.
        bookingInfo.seatingPlanData.bridaRex?.let { bridaRex ->
            mutableScreenState.value = Resource(
                SeatingWebViewAction.InitializeStateAction(state = bridaRex)
            )
        }
        mutableSeatingStatus.value = ViewAction.Open
    }

    fun onSeatingPayloadSelected(payload: SeatingPlanPayload) {
        // If extraInfo is null, this assignment is skipped without error, yet the plan payload
        // below is still stored.
        bookingInfo.shoppingCart.firstSessionItem.extraInfo?.seatingData =
            payload.feverSeatingData
        bookingInfo.seatingPlanData.payload = payload
        mutableSeatingPayloadState.value = SelectionMode.Multiple
    }

    fun onSeatingPayloadCleared() {
        // Clears the stored payload and returns the selection mode to Single.
        bookingInfo.seatingPlanData.payload = null
        mutableSeatingPayloadState.value = SelectionMode.Single
    }
}

/*
 * Drives the seating map screen by publishing effects, toolbar, price, timer and seat actions
 * through LiveData. Construction and setBookingData read the booking's seating pool id and fetch
 * the map URL and state from planRepository. Seat selection and deselection callbacks edit
 * bookingData.itemsToPurchase and the running totalPrice, then republish the price, the continue
 * mode and the seat action. onSessionStarted clears the selection and restarts a countdown that
 * writes the remaining time into bookingData. When the countdown reaches zero, it resets the
 * categories. onSeatingFinalized stores the token and forwards bookingData to the purchase flow.
 */
package bridarex.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.formatMonthDayHour
import app.network.result.Result
import app.remote.api.PlanApi2
import app.search3.SeatModel
import app.seating.selector.SeatingSelectorMap
import booking2.BookingData
import booking2.ItemToPurchase
import booking2.filterSessionsWithTickets
import booking2.removeSessionItems
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanFinalized
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionStarted
import app.support.formatCurrency
import component.AppComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import logmessages.seatingMapOpenedMessage
import logmessages.seatingPoolMissingMessage
import org.koin.core.context.GlobalContext
import com.jalverex.webview.utils.Event as Resource
import bridarex.model.SelectionMode
import bridarex.model.ViewAction
import bridarex.model.ViewEvent
import timer.TimerTick
import timer.countdownFlow
import tracking.SeatingFinalizedEvent
import tracking.BridaRexLoadedEvent
import tracking.SeatsInfoClickedEvent
import tracking.SeatsReleasedEvent

class SeatingPlanViewModel(
    private var bookingData: BookingData,
    private val channel: String,
    private val planRepository: PlanApi2 = AppComponent.get().providePlanRepository(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val logger: Logger = GlobalContext.get().get(),
) : ViewModel() {

    /**
     * Assigned only when bookingData has a seating pool id; when it lacks one, fetchBridaRex is
     * never reached, so it is not read uninitialised.
     */
    private lateinit var seatingPoolId: String

    /**
     * Both are filled by loadCurrencyInfo and stay null until a booking with a seating pool id
     * arrives. Most consumers fall back to "".
     */
    private var currencyCode: String? = null
    private var currencySymbol: String? = null
    /**
     * Holds the sum of priceWithSurcharges over the selected seats. onSeatSelected adds to it,
     * subtractTotalPrice lowers it, and resetBooking sets it to zero.
     */
    private var totalPrice: Double = 0.0

    /**
     * Assigned only in observeStartTime, so reading it before the first onSessionStarted throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startTimeFlow: Flow<TimerTick>
    /**
     * Kept so cancelTimer can stop the running countdown before a new one starts.
     */
    private var timerJob: Job? = null

    private val _bridaRexState = MutableLiveData<Resource<BridaRexEffect>>()
    private val _bridaRexToolbarState = MutableLiveData<BridaRexToolbarModel>()
    private val _progressState = MutableLiveData<ViewAction>()
    private val _bridaRexContinueEnableState = MutableLiveData<SelectionMode>()
    private val _bridaRexLoadingState = MutableLiveData<ViewEvent>()
    private val _priceState = MutableLiveData<PurchaseAction>()
    private val _releaseSeatsUpdateTimer = MutableLiveData<ReleaseSeatsUpdateTimer>()
    private val _footerState = MutableLiveData<FooterState>()
    private val _sessionSelectorToast = MutableLiveData<SessionSelectorAction>()
    private val _seatAreatState = MutableLiveData<Resource<CategoriesAction>>()
    private val _bridaRexSessionState = MutableLiveData<Resource<SeatingSessionAction>>()

    val screenState: LiveData<Resource<BridaRexEffect>> = _bridaRexState
    val toolbarState: LiveData<BridaRexToolbarModel> = _bridaRexToolbarState
    val progressState: LiveData<ViewAction> = _progressState
    val bridaRexContinueEnableState: LiveData<SelectionMode> = _bridaRexContinueEnableState
    val bridaRexLoadingState: LiveData<ViewEvent> = _bridaRexLoadingState
    val priceState: LiveData<PurchaseAction> = _priceState
    val releaseSeatsUpdateTimer: LiveData<ReleaseSeatsUpdateTimer> = _releaseSeatsUpdateTimer
    val footerState: LiveData<FooterState> = _footerState
    val sessionSelectorAction: LiveData<SessionSelectorAction> = _sessionSelectorToast
    val seatingCategoryState: LiveData<Resource<CategoriesAction>> = _seatAreatState
    val bridaRexSessionState: LiveData<Resource<SeatingSessionAction>> = _bridaRexSessionState

    /**
     * Replaced as a whole by setAvailableCategories and republished at each session start.
     */
    private val availableSessionCategories: MutableList<SeatingPlanAvailableCategory> =
        mutableListOf()

    /**
     * Holds the map state from the last successful fetch, which onContinueClicked hands to
     * InitializeState.
     */
    private val bridaRexItems = mutableMapOf<String, Any>()

    /**
     * Initialization runs during construction, so the map fetch begins as soon as the ViewModel
     * exists.
     */
    init {
        logger.log(seatingMapOpenedMessage(bookingData.plan.id))
        initSeatingPool()
    }

    private fun initSeatingPool() {
        val planSeatingPoolId = bookingData.seatingPoolId
        // With a pool id, the code fetches the map, loads currency and builds the toolbar. Without
        // one, it only logs and publishes FinishError, and seatingPoolId keeps any earlier value.
        if (planSeatingPoolId != null) {
            seatingPoolId = planSeatingPoolId
            fetchBridaRex()
            loadCurrencyInfo()
            updateToolbar()
        } else {
            logger.log(seatingPoolMissingMessage(bookingData.plan.id))
            _bridaRexState.value = Resource(BridaRexEffect.FinishError)
        }
    }

    /**
     * Replaces the booking and reruns the whole initialization, which also refetches the map.
     */
    fun setBookingData(bookingData: BookingData) {
        this.bookingData = bookingData
        initSeatingPool()
    }

    private fun fetchBridaRex() {
        viewModelScope.launch {
            // Progress is published as Close before the request and as Open after it, whatever the
            // result.
            _progressState.value = ViewAction.Close
            val result = planRepository.getBridaRexBySeatingPoolId(
                seatingPoolId,
                bookingData.plan.id.toString(),
                channel
            )
            // An error only publishes Stopped, with no map effect. retryBridaRex starts the fetch
            // again.
            when (result) {
                is Result.Error -> _bridaRexLoadingState.value = ViewEvent.Stopped
                is Result.Success -> {
                    val seatingSelectorMap = result.unwrap()

                    _bridaRexLoadingState.value = ViewEvent.Started
                    _bridaRexState.value = Resource(BridaRexEffect.LoadMap(seatingSelectorMap.url))

                    // The map is cleared first so that keys from a previous fetch do not outlive
                    // the new state.
                    bridaRexItems.clear()
                    bridaRexItems.putAll(seatingSelectorMap.state)

                    trackingService.trackAction(BridaRexLoadedEvent)
                }
            }
            _progressState.value = ViewAction.Open
        }
    }

    /**
     * Both values come straight from bookingData and later feed formatCurrency and the category
     * and seat actions.
     */
    private fun loadCurrencyInfo() {
        currencyCode = bookingData.getLocale()
        currencySymbol = bookingData.getFirstSessionKey()
    }

    private fun updateToolbar() {
        val image = bookingData.plan.shareUrl
        val planName = bookingData.plan.title

        // A booking with no time value passes "" to formatMonthDayHour.
        val sessionDate = bookingData.getTimeValue()?.from ?: ""
        val date = formatMonthDayHour(sessionDate)

        // The date icon flag is always true on this path.
        _bridaRexToolbarState.value = BridaRexToolbarModel(image, planName, date, true)
    }

    fun onBackPressed() {
        _bridaRexState.value = Resource(BridaRexEffect.FinishMap)
    }

    fun onSelectedDateClicked() {
        logger.log("Free seating screen :: on selected date pressed")
        _bridaRexState.value =
            Resource(BridaRexEffect.ShowSessionSelector)
    }

    fun onSeatsInfoClicked() {
        trackingService.trackAction(SeatsInfoClickedEvent)
        _seatAreatState.value = Resource(CategoriesAction.Dismiss)
    }

    /**
     * The order matters. Seats and footer are cleared first, then the session items, token and
     * totalPrice, so that refreshUI publishes the price for the emptied booking.
     */
    fun onSessionStarted(sessionStartedPayload: SeatingPlanSessionStarted) {
        resetSessionBooking()
        resetBooking()
        refreshUI()
        // The old countdown is cancelled before the new one starts, so two collectors never write
        // bookingData at once.
        cancelTimer()

        observeStartTime(
            sessionStartedPayload.expiresInSeconds,
            sessionStartedPayload.expiresAt
        )

        // The categories stored earlier are republished for the new session.
        showAreaCategories()
    }

    fun setAvailableCategories(categories: List<SeatingPlanAvailableCategory>) {
        availableSessionCategories.clear()
        availableSessionCategories.addAll(categories)
        showAreaCategories()
    }

    private fun showAreaCategories() {
        // An empty list publishes nothing, so observers keep whatever they last received.
        if (availableSessionCategories.isNotEmpty()) {
            _seatAreatState.value = Resource(
                CategoriesAction.Load(
                    availableSessionCategories,
                    currencyCode ?: ""
                )
            )
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun observeStartTime(secondsLeft: Long, expirationDate: String) {
        startTimeFlow = countdownFlow(secondsLeft)

        timerJob = viewModelScope.launch {
            startTimeFlow.collect { seconds ->
                // The booking keeps the remaining seconds minus a three-second margin
                val expirySeconds = seconds.secondsLeft - 3
                // For example, a tick with 120 seconds left stores 117. The final tick at 0 stores
                // -3.
                bookingData.releaseSeatsRemainingSeconds = expirySeconds
                bookingData.seatsExpiresAt = expirationDate

                // postValue is used here, and the same pattern is followed in onTimerExpired.
                _releaseSeatsUpdateTimer.postValue(ReleaseSeatsUpdateTimer(seconds.timeText))
                // Only a tick of exactly 0 triggers expiry.
                if (seconds.secondsLeft == 0L) {
                    onTimerExpired()
                }
            }
        }
    }

    private fun resetSessionBooking() {
        _bridaRexSessionState.value = Resource(SeatingSessionAction.ClearSeats)
        _footerState.value = FooterState.Hidden
    }

    private fun resetBooking() {
        // Together with the null token and zero totalPrice, this leaves no selection carried over
        // from the previous session.
        bookingData.itemsToPurchase.removeSessionItems()
        bookingData.seatingToken = null // Seating token invalidated
        totalPrice = 0.0
    }

    private fun onTimerExpired() {
        trackingService.trackAction(SeatsReleasedEvent)
        // When the seat hold lapses, the continue mode falls back to Single and the categories are
        // reset.
        _bridaRexContinueEnableState.postValue(SelectionMode.Single)
        _seatAreatState.postValue(Resource(CategoriesAction.Reset))
    }

    private fun refreshUI() {
        updateTotalPrice()
        // A reset always sets the continue mode to Single, because no seats remain selected.
        _bridaRexContinueEnableState.value = (SelectionMode.Single)
    }

    private fun updateTotalPrice() {
        // The shown price is totalPrice plus the discountRate of the first session item with
        // tickets. For example, 20.0 plus 2.0 formats 22.0. With no such item, SeatsCleared is
        // published instead.
        if (bookingData.itemsToPurchase.filterSessionsWithTickets().isNotEmpty()) {
            _priceState.value = PurchaseAction.SeatsSelected(
                formatCurrency(
                    totalPrice + bookingData.itemsToPurchase.filterSessionsWithTickets().first().item.discountRate,
                    currencyCode,
                    currencySymbol
                )
            )
        } else {
            _priceState.value = PurchaseAction.SeatsCleared
        }
    }

    /**
     * Reuses the seatingPoolId set by the last successful initialization.
     */
    fun retryBridaRex() {
        fetchBridaRex()
    }

    fun onContinueClicked() {
        // Passes the map state held by the last successful fetch and the currency code, or "".
        _bridaRexState.value =
            Resource(BridaRexEffect.InitializeState(bridaRexItems, currencyCode ?: ""))
    }

    fun onSeatingFinalized(payload: SeatingPlanFinalized) {
        // The token is stored before ContinuePurchaseFlow so the forwarded booking carries it.
        bookingData.seatingToken = payload.token
        trackingService.trackAction(SeatingFinalizedEvent)
        _bridaRexState.value =
            Resource(BridaRexEffect.ContinuePurchaseFlow(bookingData))
    }

    fun onSeatSelected(payload: SeatingPlanSessionIdPayload) {
        // A session id that is not found in bookingData is ignored, with no price or state change.
        val session = bookingData.findSessionById(payload.sessionId)
        if (session != null) {
            val sessionBooking = bookingData.findItemBySessionId(session.id.toString())
            if (sessionBooking != null) {
                addSeatToSession(sessionBooking, payload)
            } else {
                bookingData.itemsToPurchase.add(createSessionBooking(session, payload))
            }
            // Each selected seat adds one session price. Two seats at 12.5 give 25.0.
            totalPrice += session.priceWithSurcharges()
            updateTotalPrice()
            publishSessionSelected(session, payload)

            // The Multiple mode requires both a valid selection from the map and at least one
            // session item with tickets. Every other case gives Single.
            if (payload.validSelection && bookingData.itemsToPurchase.filterSessionsWithTickets().isNotEmpty()) {
                _bridaRexContinueEnableState.value = SelectionMode.Multiple
            } else {
                _bridaRexContinueEnableState.value = SelectionMode.Single
            }
        }
    }

    /**
     * Acts only when both the session and its booking item exist. Otherwise nothing is published.
     */
    fun onSeatDeselected(payload: SeatingPlanSessionIdPayload) {
        val session = bookingData.findSessionById(payload.sessionId)
        if (session != null) {
            val sessionBooking =
                bookingData.findItemBySessionId(session.id.toString())
            if (sessionBooking != null) {
                removeSessionSeat(sessionBooking, payload)

                // This check runs after the removal, so deselecting the last seat empties the
                // items and gives Single.
                if (payload.validSelection && bookingData.itemsToPurchase.filterSessionsWithTickets().isNotEmpty()) {
                    _bridaRexContinueEnableState.value = SelectionMode.Multiple
                } else {
                    _bridaRexContinueEnableState.value = SelectionMode.Single
                }

                subtractTotalPrice(session.priceWithSurcharges())
                updateTotalPrice()
                publishSessionRemoved(session, payload)
            }
        }
    }

    private fun createSessionBooking(
        session: Session,
        payload: SeatingPlanSessionIdPayload
    ): ItemToPurchase<Session> {
        // A new item starts with a ticket count of 1 and the chosen seat. A null seat label
        // becomes "".
        return ItemToPurchase(
            session,
            1,
            mutableListOf(SeatModel(payload.seatLabel ?: "", payload.seatReference))
        )
    }

    private fun removeSessionSeat(
        sessionBooking: ItemToPurchase<Session>,
        payload: SeatingPlanSessionIdPayload
    ) {
        // With more than one ticket only the seat is removed. The last ticket removes the whole
        // item from itemsToPurchase.
        if (sessionBooking.ticketNumber > 1) {
            sessionBooking.removeSeat(SeatModel(payload.seatLabel ?: "", payload.seatReference))
        } else {
            bookingData.itemsToPurchase.remove(sessionBooking)
        }
    }

    private fun addSeatToSession(
        sessionBooking: ItemToPurchase<Session>,
        payload: SeatingPlanSessionIdPayload
    ) {
        sessionBooking.addSeat(SeatModel(payload.seatLabel ?: "", payload.seatReference))
    }

    /**
     * The total is clamped so floating-point leftovers and negatives become 0. For example, 25.0
     * minus 12.5 gives 12.5, and minus 12.5 again gives 0.0.
     */
    fun subtractTotalPrice(sessionPrice: Double) {
        totalPrice -= sessionPrice
        if (totalPrice <= 0.0001) {
            totalPrice = 0.0
        }
    }

    private fun publishSessionSelected(
        session: Session,
        payload: SeatingPlanSessionIdPayload
    ) {
        // Unlike the other actions, currencyCode is passed here without the "" fallback.
        _bridaRexSessionState.value = Resource(
            SeatingSessionAction.AddSeat(session, payload, currencyCode)
        )
    }

    private fun publishSessionRemoved(
        session: Session,
        payload: SeatingPlanSessionIdPayload
    ) {
        _bridaRexSessionState.value = Resource(
            SeatingSessionAction.RemoveSeat(session, payload)
        )
    }

    companion object
}

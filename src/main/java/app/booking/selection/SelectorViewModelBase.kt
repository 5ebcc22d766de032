/*
 * Drives a booking selector for one place. It loads selector levels either page by page or, when
 * the calendar applies, by first fetching per-day availability for a month range and then loading
 * sessions for a picked date. Each user pick is recorded in selectorFilters. When a session or a
 * leaf item is reached, a BookingData is built from those filters and posted through
 * selectorResult. Results reach the UI through LiveData, with one-shot ones wrapped in Resource,
 * and through Compose State for calendar day states and the selected date. fetchDataFromFirstTime
 * must run first, since it sets selectedPlace, which later loads read or require.
 */
package app.booking.selection

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.Result
import app.network.result.getErrorMessage
import app.network.result.getOrNull
import app.context.CalendarSelector as DateProvider
import app.context.formatAsIsoWithOffset
import app.context.toMonthAvailabilityRangeFromSelector
import com.jalverex.webview.utils.Event as Resource
import app.exchange.FeatureFlag
import app.support.PriceToFormat
import app.support.intOrZero
import app.support.isBlankOrEmpty
import analytics.AnalyticsTracker
import app.availability.MonthAvailabilityCounter
import booking2.BookingData
import booking2.ItemToPurchase
import booking2.SessionSelectorLevelProperties
import booking2.SessionSelectorLevelType
import calendar.CalendarRequest
import com.jalverex.fever.data.plan.domain.model.availability.AvailabilityDates
import com.jalverex.fever.data.plan.domain.model.availability.AvailableTickets
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.data.plan.domain.model.selector.DefaultValue
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.Next
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.SelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.SelectorType
import com.jalverex.fever.data.plan.domain.model.selector.TimeValue
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.Logger
import plan.checks.PlanAvailabilityCheck
import plan.checks.SessionSelectorCheck
import planDetail.purchase.PlanDetailStrategy
import app.plan.selector2.PlanRepository
import experiment.ExperimentManager
import tracking.PlanEvent
import calendar2.SingleDateSelectionState
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import java.util.Locale

abstract class SelectorViewModelBase constructor(
    plan: Plan,
    val channel: String?,
    private val experimentManager: ExperimentManager,
    private val logger: Logger,
    private val featureChecker: SessionSelectorCheck,
    protected val planDetailStrategy: PlanDetailStrategy,
    private val trackingService: AnalyticsTracker,
    private val getActiveDaysInSelectedMonthUseCase: MonthAvailabilityCounter,
    private val addOnsFeatureChecker: PlanAvailabilityCheck,
    private val calendarDateManager: CalendarAvailability,
    private val planRepository: PlanRepository,
) : ViewModel() {

    /**
     * Payload for closeEvent, posted by retryLoad when no place has been chosen yet.
     */
    object ErrorPlaceNotFoundEvent

    var plan: Plan = plan
        private set

    /**
     * Set by fetchDataFromFirstTime. fetchMonthAvailability and refreshAvailabilityIfChanged
     * dereference it with !!, and loadSessionsForDate shows an error instead of loading when it is
     * null.
     */
    var selectedPlace: PlanDetailPlace? = null
        private set
    /**
     * Stops fetchSessionByPlace from starting a page while another is loading. setLoadingMore sets
     * it, and loadPaginatedLevel, setErrorState and resetNext clear it.
     */
    private var isLoadingNext = false
    /**
     * Paging cursor. When it is null there is no further page, so fetchSessionByPlace only hides
     * progress. fetchDataFromFirstTime seeds it with Next.empty() so the first page can load.
     */
    var next: Next? = null
        private set
    /**
     * Seating pool id of the last TIME pick, copied into BookingData by trackSelectorLevel.
     */
    private var selectedTime: String? = null
    /**
     * Group hash of the last picked item that carried one. Both writers skip a null hash, so an
     * earlier value survives.
     */
    private var selectedSessionKey: String? = null

    /**
     * Last range requested by fetchMonthAvailability, used to skip a repeated request for the same
     * range.
     */
    @Suppress("VariableNaming")
    private var lastAvailabilityRange: MonthAvailabilityRange? = null
    /**
     * Latest booking payload, rebuilt by trackSelectorLevel, by a SESSION pick and by
     * loadAddOnSelector, and posted through selectorResult each time.
     */
    var selectorState: BookingData? = null
        private set

    /**
     * Month shown in the calendar. selectMonth ignores a pick equal to it, and
     * applyAvailabilityResult sets it so the initial month is not fetched again.
     */
    private var selectedMonth: YearMonth? = null
    /**
     * Set only after a successful add-on fetch, so loadAddOns requests add-ons at most once after
     * that success.
     */
    private var addOnsLoaded = false

    /**
     * One-shot outcome of a level load: the next level is ready, the level is empty, there are no
     * sessions, or an error occurred.
     */
    private var _availabilityResult = MutableLiveData<Resource<Effect>>()
    val availabilityResult: LiveData<Resource<Effect>> get() = _availabilityResult

    private var _addOnsResult = MutableLiveData<AddOnsData>()
    val addOnsResult: LiveData<AddOnsData> get() = _addOnsResult

    private var _selectorResult = MutableLiveData<SelectedItem>()
    val selectorResult: LiveData<SelectedItem> get() = _selectorResult
    /**
     * Lets subclasses post selections into the same LiveData that selectorResult exposes.
     */
    protected val mutableSelectorResult: MutableLiveData<SelectedItem> get() = _selectorResult

    private var _calendarState = MutableLiveData<CalendarState>()
    val calendarState: LiveData<CalendarState> get() = _calendarState

    private var _loadingState = MutableLiveData<ProgressVisibility>()
    val loadingState: LiveData<ProgressVisibility> get() = _loadingState

    private var _errorState = MutableLiveData<ErrorState>()
    val errorState: LiveData<ErrorState> get() = _errorState

    private var _contentState = MutableLiveData<ToggleState>()
    val contentState: LiveData<ToggleState> get() = _contentState

    private val _priceFrom = MutableLiveData<TicketFeeState>()
    val priceFrom: LiveData<TicketFeeState> get() = _priceFrom

    private val _priceTo = MutableLiveData<TransactionFeeState>()
    val priceTo: LiveData<TransactionFeeState> get() = _priceTo

    private val _sessionAvailable = MutableLiveData<Boolean>()
    val sessionAvailable: LiveData<Boolean> get() = _sessionAvailable

    private val _closeEvent = MutableLiveData<Resource<ErrorPlaceNotFoundEvent>>()
    val closeEvent: LiveData<Resource<ErrorPlaceNotFoundEvent>> get() = _closeEvent

    /**
     * This class never posts to it; subclasses can write through mutableSessionsState.
     */
    private val _sessionsState = MutableLiveData<ItemToPurchase<Session>>()
    val sessionsState: LiveData<ItemToPurchase<Session>> get() = _sessionsState
    protected val mutableSessionsState: MutableLiveData<ItemToPurchase<Session>> get() = _sessionsState

    private val _genericErrorState = MutableLiveData<SelectorVisibility>()
    val genericErrorState: LiveData<SelectorVisibility> get() = _genericErrorState

    /**
     * Per-day calendar states keyed by date string. applyAvailabilityResult replaces the map, and
     * mergeAvailability merges into it or replaces it.
     */
    private val _availabilityByDate = mutableStateOf<Map<String, SingleDateSelectionState.RedLineState>>(emptyMap())
    val availabilityByDate: State<Map<String, SingleDateSelectionState.RedLineState>> get() = _availabilityByDate

    /**
     * Date picked on the calendar, set by selectDate and by applyAvailabilityResult.
     */
    private val _selectedDate = mutableStateOf("")
    val selectedDate: State<String> get() = _selectedDate

    // Keys: 100 date, 101 time, 102 session, 103 place; other keys are item indexes
    private val selectorFilters =
        mutableMapOf<Int, SessionSelectorLevelProperties>()

    /**
     * Computed once, at construction. Property initialisers run in declaration order, so this line
     * must stay after plan for checkFeatureEnabled to read an initialised plan. When true, a
     * SESSION level yields a BookingData at once, and posted levels are marked with
     * isSessionSelectorHidden.
     */
    private var isFeatureEnabled = checkFeatureEnabled()

    /**
     * The new calendar requires an API level strictly above N_MR1 (API 25), so it applies from API
     * 26 on.
     */
    private var sdkVersion = Build.VERSION.SDK_INT
    private var apiLevelThreshold = Build.VERSION_CODES.N_MR1

    /**
     * Online add-ons cached by loadAddOns and handed to every later postAddOns call.
     */
    private val addOns = mutableListOf<AddOn>()

    /**
     * All three must hold: the API level is above the threshold, the CalendarSelector experiment
     * is on, and the plan opts in. Otherwise fetchDataFromFirstTime falls back to paginated
     * loading.
     */
    fun isNewCalendarEnabled() = sdkVersion > apiLevelThreshold &&
            experimentManager.isFeatureEnabled(FeatureFlag.CalendarSelector) &&
            plan.calendarSelector

    /**
     * Acts only on SESSION levels. It records the level's items and the current place. When
     * isFeatureEnabled is true, it builds a BookingData at once, without waiting for a session
     * pick, and posts it as SelectedSession. loadSelectorLevel calls it whenever a pick reveals a
     * next level.
     */
    fun <T> trackSelectorLevel(level: SelectorLevel<T>) {
        if (level.type != SelectorType.SESSION) return
        selectorFilters[102] =
                SessionSelectorLevelProperties(
                    type = SessionSelectorLevelType.SESSION,
                    value = level.items
                )
        selectorFilters[103] =
                SessionSelectorLevelProperties(
                    type = SessionSelectorLevelType.PLACE,
                    value = selectedPlace
                )
        if (isFeatureEnabled) {
            selectorState = BookingData(
                plan = plan,
                levelInformation = selectorFilters,
                seatingPoolId = selectedTime,
                sessionSelectorGroupHash = selectedSessionKey
            )
            _selectorResult.value = SelectedItem.SelectedSession(selectorState!!)
        }
    }

    /**
     * Each fee shows only when nonzero. It is formatted with the session currency and the first
     * place's locale, falling back to the device language. Example: surchargeRate 1.5 and
     * surchargePerTransaction 0.0 show a per-ticket fee of 1.5 and hide the transaction fee.
     * selectItem calls this only for sessions with hasRequiredPriceBreakdown.
     */
    open fun onSessionSelected(session: Session) {
        val locale = plan.firstPlace?.locale ?: Locale.getDefault().language
        _priceFrom.value = if (session.surchargeRate == 0.0f) {
            TicketFeeState.Hide
        } else {
            TicketFeeState.Show(
                feePerTicket = PriceToFormat(
                    session.surchargeRate.toDouble(),
                    session.currency,
                    locale
                )
            )
        }
        _priceTo.value = if (session.surchargePerTransaction == 0.0f) {
            TransactionFeeState.Hide
        } else {
            TransactionFeeState.Show(
                feePerTransaction = PriceToFormat(
                    session.surchargePerTransaction.toDouble(),
                    session.currency,
                    locale
                )
            )
        }
        _sessionAvailable.value = !session.isUnavailable()
    }


    /**
     * Records the pick for the Compose calendar before loading that date's sessions.
     */
    fun selectDate(date: String) {
        _selectedDate.value = date
        loadSessionsForDate(date)
    }

    /**
     * Records the pick in selectorFilters under its type key. For DATE, TIME and DEFAULT it then
     * posts the next level if the item has one, and a leaf BookingData if that level is missing or
     * empty. The casts assume the value matches the type; a mismatched value throws
     * ClassCastException.
     */
    fun <T> selectItem(itemSelected: Item<T>, type: SelectorType) {
        when (type) {
            SelectorType.DATE -> {
                // Only the start of the date value's range is stored.
                selectorFilters[100] =
                        SessionSelectorLevelProperties(
                            type = SessionSelectorLevelType.DATE,
                            value = (itemSelected.value as DefaultValue).from
                        )

                loadSelectorLevel(itemSelected)
                loadAddOnSelector(itemSelected)
            }

            SelectorType.TIME -> {
                // Null when the value or its free-selection map is absent, which also replaces an
                // earlier seating pool with null.
                selectedTime =
                        (itemSelected.value as TimeValue?)?.freeSelectionMap?.seatingPoolId
                selectorFilters[101] =
                        SessionSelectorLevelProperties(
                            type = SessionSelectorLevelType.TIME,
                            value = itemSelected.value as TimeValue?
                        )
                loadSelectorLevel(itemSelected)
                loadAddOnSelector(itemSelected)
            }

            SelectorType.DEFAULT -> {
                // DEFAULT picks are keyed by the item's index, so a later pick at the same index
                // replaces the earlier one.
                selectorFilters[itemSelected.index] =
                        SessionSelectorLevelProperties(
                            type = SessionSelectorLevelType.DEFAULT,
                            value = itemSelected.label
                        )
                loadSelectorLevel(itemSelected)
                loadAddOnSelector(itemSelected)
            }

            SelectorType.SESSION -> {
                selectorFilters[103] =
                        SessionSelectorLevelProperties(
                            type = SessionSelectorLevelType.PLACE,
                            value = selectedPlace
                        )

                if (itemSelected.sessionSelectorGroupHash != null) {
                    selectedSessionKey = itemSelected.sessionSelectorGroupHash
                }

                val session = itemSelected.value as Session
                // Nothing is built or posted when no place is set. The ticket count starts at the
                // allowed minimum, or 0 when no range is given.
                selectedPlace?.let {
                    val selectedItem = mutableListOf<ItemToPurchase<*>>(
                        ItemToPurchase(
                            item = session,
                            ticketNumber = session.viewConfiguration.allowedRange?.min.intOrZero()
                        )
                    )
                    selectorState = BookingData(
                        plan = plan,
                        itemsToPurchase = selectedItem,
                        levelInformation = selectorFilters,
                        sessionSelectorGroupHash = selectedSessionKey
                    )
                    _selectorResult.value = SelectedItem.SelectedSession(selectorState!!)

                    if (session.hasRequiredPriceBreakdown) {
                        onSessionSelected(session)
                    }
                }
            }

            else -> {}
        }
    }

    fun trackCalendarOpened() {
        trackingService.trackAction(PlanEvent.CalendarOpened)
    }

    fun trackCalendarClosed() {
        trackingService.trackAction(PlanEvent.CalendarClosed)
    }

    /**
     * Reloads sessions for the current place; does nothing before a place is chosen.
     */
    fun refreshSessions(refresh: Boolean) {
        selectedPlace?.let {
            fetchSessionByPlace(it.id, refresh)
        }
    }

    /**
     * Loads one page of the level for a place. It runs only when a cursor exists and no page is
     * loading; otherwise it just hides progress. The page request and the add-on fetch overlap,
     * then add-ons and the level are posted. On failure the error state is set, and the one-shot
     * ShowError effect is posted only for a non-refresh load.
     */
    fun fetchSessionByPlace(placeId: Long, refresh: Boolean = false, sessionId: Long = -1) {
        if (next != null && !isLoadingNext) {
            viewModelScope.launch {
                // Cleared again by loadPaginatedLevel or setErrorState once the page settles.
                setLoadingMore(true)
                val sessionsRequest = async {
                    planRepository.getSelectorItemsByPlace(plan.id, placeId, plan.defaultSession?.id, next, sessionId, addOnsFeatureChecker.isAvailable(plan), channel = channel)
                }
                // Runs while the page request is in flight, and must finish before postAddOns
                // reads the cached list.
                loadAddOns()
                val result = sessionsRequest.await()
                result.getOrNull()?.let { level ->
                    postAddOns(addOns, level.addOns, refresh)
                    loadPaginatedLevel(level, refresh)
                    _contentState.value = ToggleState.Enabled
                } ?: run {
                    setErrorState(result.getErrorMessage())
                    _contentState.value = ToggleState.Disabled
                    if (!refresh) {
                        _availabilityResult.value = Resource(Effect.ShowError)
                    }
                }
            }
            return
        }
        _loadingState.value = ProgressVisibility.HideProgress
    }

    /**
     * Entry point for a place. It shows progress and stores the place. It takes the calendar path
     * only when the new calendar is enabled and the default, first and last session dates are all
     * non-empty; the !! below rely on that check. Otherwise it resets the cursor to Next.empty()
     * so fetchSessionByPlace loads the first page.
     */
    @SuppressLint("NewApi")
    fun fetchDataFromFirstTime(place: PlanDetailPlace, sessionId: Long = -1) {
        _loadingState.value = ProgressVisibility.ShowProgress
        selectedPlace = place
        val defaultDate = plan.defaultSession?.startsAtIso ?: ""
        val firstSessionDate = plan.firstSessionDate
        val lastSessionDate = calendarDateManager.resolveLastSessionDate(
            plan.lastSessionDate,
            plan.defaultSession?.startsAtIso
        )
        if (isNewCalendarEnabled() && hasValidDates(defaultDate, firstSessionDate, lastSessionDate)) {
            fetchAvailabilityDates(defaultDate, firstSessionDate!!, lastSessionDate!!, place, sessionId)
        } else {
            next = Next.empty()
            fetchSessionByPlace(place.id, sessionId = sessionId)
        }
    }

    /**
     * Clears paging state and restarts from the stored place. Without a place, it asks the screen
     * to close.
     */
    fun retryLoad(sessionId: Long) {
        resetNext()
        selectedPlace?.let {
            fetchDataFromFirstTime(it, sessionId)
        } ?: run {
            _closeEvent.value = Resource(ErrorPlaceNotFoundEvent)
        }
    }

    /**
     * A blank or empty message hides the generic error rather than showing an empty one.
     */
    fun showGenericError(genericErrorMessage: String) {
        _genericErrorState.value = if (genericErrorMessage.isBlankOrEmpty()) {
            SelectorVisibility.Hide
        } else {
            SelectorVisibility.Show(genericErrorMessage)
        }
    }

    fun setLoadingMore(loading: Boolean) {
        isLoadingNext = loading
    }

    /**
     * Empty strings count as missing, matching the empty fallback used for defaultDate.
     */
    private fun hasValidDates(
        defaultDate: String,
        firstSessionDate: String?,
        lastSessionDate: String?
    ): Boolean {
        return defaultDate.isNotEmpty() && !firstSessionDate.isNullOrEmpty() && !lastSessionDate.isNullOrEmpty()
    }

    /**
     * Does nothing when the pick has no next level. Otherwise it keeps the group hash and lets
     * trackSelectorLevel handle SESSION levels. It then posts the level with clearData set, so the
     * UI replaces what it showed.
     */
    private fun <T> loadSelectorLevel(itemSelected: Item<T>) {
        itemSelected.level?.let { level ->
            if (itemSelected.sessionSelectorGroupHash != null) {
                selectedSessionKey = itemSelected.sessionSelectorGroupHash
            }
            trackSelectorLevel(level)
            postAvailabilityState(
                SelectorDataProperties(
                    plan = plan,
                    selectorLevel = level,
                    clearData = true,
                    locale = plan.firstPlace?.locale ?: "",
                    isSessionSelectorHidden = isFeatureEnabled
                )
            )
        }
    }

    /**
     * Builds a leaf booking when the pick leads nowhere: it continues only if the item has no next
     * level or that level has no items. The group hash comes from the empty level, and is null
     * when there is no level. Example: a DEFAULT pick whose level is null posts
     * SelectedNonSessionItem with an empty item list.
     */
    private fun loadAddOnSelector(itemSelected: Item<*>) {
        if (itemSelected.level != null && itemSelected.level?.items?.isEmpty() != true)
            return

        selectorState = BookingData(
            plan = plan,
            itemsToPurchase = arrayListOf(),
            levelInformation = selectorFilters,
            sessionSelectorGroupHash = itemSelected.level?.sessionSelectorGroupHash
                .takeIf { itemSelected.level?.items?.isEmpty() == true }
        )

        _selectorResult.value = SelectedItem.SelectedNonSessionItem(selectorState!!)
    }

    /**
     * Fetches the month's availability. On success it tracks how many dates in that month have
     * tickets. refresh is false, so the new days are merged into the existing calendar states.
     */
    fun loadMonthAvailability(
        monthSelected: YearMonth,
        availabilityRange: MonthAvailabilityRange
    ) {
        fetchMonthAvailability(availabilityRange, false) { availableTickets ->
            trackingService.trackAction(
                PlanEvent.CalendarMonthSelected(
                    getActiveDaysInSelectedMonthUseCase.countAvailableDates(monthSelected, availableTickets.toMutableMap())
                )
            )
        }
    }

    /**
     * A non-refresh call merges the new day states over the existing map, replacing entries for
     * the same date. A refresh call replaces the whole map.
     */
    private fun mergeAvailability(
        availabilityDates: Result.Success<AvailabilityDates>,
        refresh: Boolean,
    ) {
        val newDayStates = calendarDateManager.toDayStates(availabilityDates.unwrap().dates)
        if (!refresh) {
            _availabilityByDate.value = availabilityByDate.value.toMutableMap().apply {
                putAll(newDayStates)
            }
        } else {
            _availabilityByDate.value = newDayStates
        }
    }

    /**
     * Skips a range equal to the last one requested. The range is stored before the request, so a
     * failed fetch is not repeated for the same range. Errors are dropped, and onSuccess runs only
     * on success. selectedPlace must already be set.
     */
    fun fetchMonthAvailability(
        availabilityRange: MonthAvailabilityRange,
        refresh: Boolean,
        onSuccess: (Map<String, AvailableTickets>) -> Unit,
    ) {
        if (lastAvailabilityRange == availabilityRange) return
        lastAvailabilityRange = availabilityRange

        viewModelScope.launch {
            planRepository.updateSoldOutSession()
            val availabilityDates = planRepository.getAvailabilityDates(
                planId = plan.id,
                placeId = selectedPlace!!.id,
                availabilityRange = availabilityRange,
                lowAvailabilityThreshold = plan.presentationSettings.lowAvailabilityThreshold
            )
            if (availabilityDates is Result.Success<*>) {
                // Generic type arguments are erased at runtime, so this cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                mergeAvailability(
                    availabilityDates = availabilityDates as Result.Success<AvailabilityDates>,
                    refresh = refresh
                )
                onSuccess(
                    availabilityDates.unwrap().dates
                )
            }
        }
    }

    /**
     * Calendar entry path. It stores the calendar request in calendarDateManager, stops with a
     * calendar error when its range is invalid, then fetches availability for the month range
     * derived from the request. An empty result goes to refreshAvailabilityIfChanged, dates lead
     * to a picked day and a session load, and an error shows the calendar error with its message.
     * It leaves lastAvailabilityRange unchanged.
     */
    fun fetchAvailabilityDates(
        defaultDate: String,
        firstSessionDate: String,
        lastSessionDate: String,
        place: PlanDetailPlace,
        sessionId: Long = -1
    ) {
        val calendarData =
            buildCalendar(
                defaultDate,
                firstSessionDate,
                lastSessionDate,
                place.locale
            )
        // Must come before hasValidRange and the month getters used later, which read this data.
        calendarDateManager.setCalendarData(calendarData)

        if (!calendarDateManager.hasValidRange()) {
            loadCalendarError()
            return
        }

        viewModelScope.launch {
            planRepository.updateSoldOutSession(
                sessionId
            )
            val availabilityDates = planRepository.getAvailabilityDates(
                planId = plan.id,
                placeId = place.id,
                availabilityRange = getMonthAvailabilityRange(calendarData),
                lowAvailabilityThreshold = plan.presentationSettings.lowAvailabilityThreshold
            )
            if (availabilityDates is Result.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val dates = availabilityDates as Result.Success<AvailabilityDates>
                if (dates.unwrap().dates.isEmpty()) {
                    refreshAvailabilityIfChanged(firstSessionDate, lastSessionDate)
                } else {
                    // Must come before applyAvailabilityResult, which reads the first and last
                    // months after the start has moved.
                    updateTicketDates(dates.unwrap().dates, calendarData)
                    applyAvailabilityResult(dates)
                    _contentState.value = ToggleState.Enabled
                }
            } else if (availabilityDates is Result.Error) {
                loadCalendarError(availabilityDates.errorMessage)
            }
        }
    }

    /**
     * Turns the request's default, first and last session dates into the month range sent with the
     * availability request.
     */
    private fun getMonthAvailabilityRange(calendarData: CalendarRequest): MonthAvailabilityRange {
        return DateProvider(calendarData.defaultDate).toMonthAvailabilityRangeFromSelector(
            calendarData.firstSessionDate,
            calendarData.lastSessionDate,
            logger
        )
    }

    /**
     * Moves the calendar's first session date to the start of the month that holds the date picked
     * from the results. The other request fields stay as they were.
     */
    private fun updateTicketDates(
        availabilityDates: Map<String, AvailableTickets>,
        calendarData: CalendarRequest
    ) {
        if (availabilityDates.isEmpty()) return
        val selectedDateIso = calendarDateManager.pickSelectedDate(availabilityDates)
        calendarDateManager.setCalendarData(
            calendarData.copy(
                firstSessionDate = calendarDateManager.getMonthStartDateTime(selectedDateIso)
            )
        )
    }

    /**
     * Used when a fetch found no dates. It recomputes the last session date. If that resolves and
     * differs from the first date, it clamps the start into the next month and calls
     * fetchAvailabilityDates again with that start as both the default and the first date.
     * Otherwise it shows the calendar error. A retry goes through the same empty check, so it can
     * come back here.
     */
    @SuppressLint("NewApi")
    private fun refreshAvailabilityIfChanged(firstSessionDate: String, lastSessionDate: String) {
        val newLastSessionDate = calendarDateManager.resolveLastSessionDate(
            lastSessionDate,
            plan.defaultSession?.startsAtIso
        )
        if (firstSessionDate != newLastSessionDate && newLastSessionDate != null) {
            val newFirstSessionDate = calendarDateManager.clampToNextMonth(
                firstSessionDate,
                newLastSessionDate
            )
            // selectedPlace is set by fetchDataFromFirstTime before this path begins.
            fetchAvailabilityDates(
                newFirstSessionDate,
                newFirstSessionDate,
                newLastSessionDate,
                selectedPlace!!
            )
        } else {
            loadCalendarError()
        }
    }

    /**
     * Stores the date as an ISO string with offset under the DATE key, then loads that date's
     * level. It needs both a place and a default session; if either is missing it shows an error,
     * disables content and hides progress without sending a request. A failure always posts the
     * ShowError effect, and results are always posted as a non-refresh load.
     */
    @SuppressLint("NewApi")
    fun loadSessionsForDate(date: String) {
        val calendar = Calendar.getInstance()
        val firstSessionDate = calendar.formatAsIsoWithOffset(
            date,
            logger
        )
        selectorFilters[100] =
                SessionSelectorLevelProperties(
                    type = SessionSelectorLevelType.DATE,
                    value = firstSessionDate
                )

        val place = selectedPlace
        val defaultSession = plan.defaultSession

        if (place == null || defaultSession == null) {
            _errorState.value = ErrorState.ShowError()
            _contentState.value = ToggleState.Disabled
            _loadingState.value = ProgressVisibility.HideProgress
            return
        }

        viewModelScope.launch {
            _loadingState.value = ProgressVisibility.ShowProgress

            // The request and the add-on load overlap, as in fetchSessionByPlace.
            val sessionsRequest = async {
                planRepository.getSelectorItemsByDate(plan.id, place.id, defaultSession.id, date, addOnsFeatureChecker.isAvailable(plan), channel = channel)
            }
            loadAddOns()
            val result = sessionsRequest.await()
            result.getOrNull()?.let { level ->
                postAddOns(addOns, level.addOns, false)
                loadPaginatedLevel(level, false)
                _contentState.value = ToggleState.Enabled
            } ?: run {
                setErrorState(result.getErrorMessage())
                _contentState.value = ToggleState.Disabled
                _availabilityResult.value = Resource(Effect.ShowError)
            }
        }
    }

    /**
     * Fetches add-ons only when the plan supports them and none have been loaded yet. The flag is
     * checked again after the request because two loads can be suspended here at once; without
     * that check both would append and duplicate the list. A failed fetch leaves the flag false,
     * so a later load tries again.
     */
    private suspend fun loadAddOns() {
        if (!addOnsFeatureChecker.isAvailable(plan) || addOnsLoaded) return
        planRepository.getAddOns(plan.id).getOrNull()?.let {
            if (addOnsLoaded) return
            addOnsLoaded = true
            addOns.addAll(it)
        }
    }

    /**
     * An empty level becomes EmptyLevel carrying the level type; otherwise the full properties are
     * sent.
     */
    private fun postAvailabilityState(properties: SelectorDataProperties<*>) {
        _availabilityResult.value = when (properties.selectorLevel.items.isEmpty()) {
            true -> Resource(Effect.EmptyLevel(properties.selectorLevel.type))
            false -> Resource(Effect.SessionsLoaded(properties))
        }
    }

    /**
     * Replaces, rather than merges, the day states with the fetched ones. It picks the date to
     * select and records its month in selectedMonth, so selectMonth will not fetch that month
     * again. It posts a fresh calendar with scrolling enabled, then loads sessions for the picked
     * date, which is where the calendar path ends.
     */
    private fun applyAvailabilityResult(result: Result.Success<AvailabilityDates>) {
        val firstMonth = calendarDateManager.getFirstMonth()
        val lastMonth = calendarDateManager.getLastMonth()
        _availabilityByDate.value = calendarDateManager.toDayStates(
            result.unwrap().dates
        )
        val selectedIso = calendarDateManager.pickSelectedDate(result.unwrap().dates)
        val selectedYearMonth = calendarDateManager.parseMonth(selectedIso)
        selectedMonth = selectedYearMonth
        _selectedDate.value = selectedIso
        _calendarState.value = CalendarState.LoadNewCalendar(
            firstMonth = firstMonth,
            lastMonth = lastMonth,
            selectedMonth = selectedYearMonth,
            today = calendarDateManager.getStartDate(),
            enableUserScroll = true
        )
        loadSessionsForDate(selectedIso)
    }

    /**
     * Handles a loaded page. It clears the loading flag and stores the next cursor first, so
     * paging state is updated even for an empty page. A refresh keeps the position and existing
     * data, while a first load clears them. hasAvailableData tells the UI whether a further page
     * exists.
     */
    private fun loadPaginatedLevel(resource: PaginatedSelectorLevel, refresh: Boolean) {
        val clearData = !refresh
        isLoadingNext = false
        next = resource.next

        // An empty level reports NoSessions plus an error with no message; setErrorState also
        // hides progress.
        if (resource.level.items.isEmpty()) {
            clearAvailability()
            return
        }
        val properties = SelectorDataProperties(
            plan = plan,
            selectorLevel = resource.level,
            clearData = clearData,
            locale = plan.firstPlace?.locale ?: Locale.getDefault().language,
            hasSamePosition = refresh,
            hasAvailableData = next != null,
            isSessionSelectorHidden = isFeatureEnabled
        )
        _loadingState.value = ProgressVisibility.HideProgress
        postAvailabilityState(properties)
    }

    /**
     * A null cursor stays null here; fetchDataFromFirstTime reseeds it in its paginated branch.
     */
    private fun resetNext() {
        isLoadingNext = false
        if (next != null) {
            next = Next.empty()
        }
    }

    /**
     * Decided by the plan's session selector type and its id passed as a string.
     */
    private fun checkFeatureEnabled(): Boolean {
        return featureChecker.isSessionSelectable(
            sessionSelectorType = plan.sessionSelectorType,
            planId = plan.id.toString(),
        )
    }

    /**
     * Groups add-ons into one insertion-ordered map. The online list goes first when it is
     * non-empty, followed by the charge-later groups from the level. The third argument receives
     * the caller's refresh flag.
     */
    private fun postAddOns(
        availableChargeOnline: List<AddOn>,
        addOnsChargeLater: Map<String, List<AddOn>>?,
        showAddOns: Boolean
    ) {
        val addOnsPrice = linkedMapOf<String, List<AddOn>>()
        if (availableChargeOnline.isNotEmpty()) {
            addOnsPrice[""] = availableChargeOnline
        }
        addOnsChargeLater?.let {
            addOnsPrice.putAll(it)
        }
        val addOnsData = AddOnsData(addOnsPrice, showAddOns)
        _addOnsResult.value = addOnsData
    }

    private fun clearAvailability() {
        _availabilityResult.value = Resource(Effect.NoSessions)
        setErrorState(null)
    }

    /**
     * Every error path also ends loading, so paging can resume and the progress indicator is
     * hidden.
     */
    private fun setErrorState(message: String?) {
        isLoadingNext = false
        _loadingState.value = ProgressVisibility.HideProgress
        _errorState.value = ErrorState.ShowError(errorMessage = message)
    }

    /**
     * Calendar failures also hide progress and disable content; a null message is passed on
     * unchanged.
     */
    private fun loadCalendarError(message: String? = null) {
        _calendarState.value = CalendarState.ShowError(message)
        _loadingState.value = ProgressVisibility.HideProgress
        _contentState.value = ToggleState.Disabled
    }

    /**
     * Stamps the request with today's date at call time, so the same inputs produce different
     * requests on different days.
     */
    fun buildCalendar(
        defaultDate: String,
        firstSessionDate: String,
        lastSessionDate: String,
        locale: String
    ): CalendarRequest {
        return CalendarRequest(
            todayDate = LocalDate.now(),
            defaultDate = defaultDate,
            firstSessionDate = firstSessionDate,
            lastSessionDate = lastSessionDate,
            locale = locale
        )
    }

    /**
     * Ignores re-selecting the current month. Otherwise it fetches that month's range and tracks
     * the visit, though the range check in fetchMonthAvailability can still skip the request.
     */
    fun selectMonth(month: YearMonth) {
        if (selectedMonth == month) return
        selectedMonth = month
        val availabilityRange = calendarDateManager.getMonthAvailability(month)
        loadMonthAvailability(month, availabilityRange)
    }

}

/*
 * Turns a bound Ticket into separate LiveData states for the ticket detail screen (user header,
 * plan, session, start time, label, questions and seating), plus wrapped navigation events.
 * bindTicket must run first: it stores the ticket that reloadWeltaNia, openPlanDetail and
 * openAddToCalendar read, and until then those three do nothing. Most states are set synchronously
 * from the ticket, SessionPreferences and feature flags. The question state instead comes from a
 * repository call launched in viewModelScope. Constructor defaults pull dependencies from
 * AppComponent and Koin's GlobalContext, so callers can pass their own.
 */
package app.ticket.detail

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.questions.repository.WeltaNiaRepository as WeltaNiaApi2
import app.context.formatMonthDayHour
import component.AppComponent
import com.jalverex.webview.utils.Event as Resource
import app.exchange.FeatureFlag
import app.network.result.Result
import app.support.isBlankOrEmpty
import com.jalverex.fever.weltania.data.model.hasRequiredQuestions
import com.jalverex.fever.weltania.data.model.postWeltaNia as toDisplayList
import com.jalverex.fever.data.model.ticket.Ticket
import experiment.ExperimentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import session.SessionPreferences

class TicketDetailViewModel(
    private val weltaNiaRepository: WeltaNiaApi2 = AppComponent.get().provideWeltaNiaRepository(),
    private val experimentManager: ExperimentManager = GlobalContext.get().get(),
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get()
) : ViewModel() {

    /**
     * Written only by bindTicket; stays null until then.
     */
    private var selectedTicket: Ticket? = null
    /**
     * Handle to the latest questions request; fetchWeltaNia cancels it on every call.
     */
    private var weltaNiaJob: Job? = null

    /**
     * The mutable holders stay private and are exposed read-only through the getters below; they
     * are written with setValue, so the public methods that write them must run on the main
     * thread.
     */
    private val userHeader: MutableLiveData<UserHeaderState> = MutableLiveData<UserHeaderState>()
    private val planState: MutableLiveData<PlanState> = MutableLiveData<PlanState>()
    private val sessionState: MutableLiveData<SessionState> = MutableLiveData<SessionState>()
    private val startTimeState: MutableLiveData<StartTimeState> = MutableLiveData<StartTimeState>()
    private val labelState: MutableLiveData<LabelState> = MutableLiveData<LabelState>()
    private val weltaNiaState: MutableLiveData<WeltaNiaState> = MutableLiveData<WeltaNiaState>()
    private val seatingState: MutableLiveData<SeatingState> = MutableLiveData<SeatingState>()
    private val navigationEvents: MutableLiveData<Resource<NavigationEvent>> = MutableLiveData<Resource<NavigationEvent>>()

    /**
     * Both variants carry photo and ticket id; updateUser picks UserHeader only when the built
     * name is not blank.
     */
    sealed class UserHeaderState(val userPhoto: String, val ticketId: Long) {
        class UserHeader(
            val userName: String,
            userPhoto: String,
            ticketId: Long
        ) : UserHeaderState(userPhoto, ticketId)

        class AnonymousUserHeader(
            userPhoto: String,
            ticketId: Long
        ) : UserHeaderState(userPhoto, ticketId)
    }

    /**
     * updatePlan picks PlanWithPlace only when a visible, non-blank place name exists.
     */
    sealed class PlanState(val planName: String) {
        class PlanWithPlace(
            planName: String,
            val placeName: String
        ) : PlanState(planName)

        class PlanNameOnly(
            planName: String
        ) : PlanState(planName)
    }

    sealed class SessionState {
        object NotSession : SessionState()

        object Session : SessionState()
    }

    sealed class LabelState {
        object NoLabel : LabelState()

        data class Show(
            val label: String
        ) : LabelState()
    }

    sealed class StartTimeState {
        object HiddenStartTime : StartTimeState()

        data class Show(
            val date: String
        ) : StartTimeState()
    }

    /**
     * Set by fetchWeltaNia: an empty list, a failed request or a disabled flag give NoQuestions;
     * otherwise any required question gives RequiredQuestions, and the rest give
     * OptionalQuestions.
     */
    sealed class WeltaNiaState {
        object NoQuestions : WeltaNiaState()
        object RequiredQuestions : WeltaNiaState()
        object OptionalQuestions : WeltaNiaState()
    }

    sealed class SeatingState {
        object NoSeating : SeatingState()

        data class Show(
            val title: String,
            val htmlAssignations: String,
        ) : SeatingState()
    }

    sealed class NavigationEvent {
        data class ShowPlanDetail(
            val planId: Long
        ) : NavigationEvent()

        data class ShowWeltaNia(
            val orderId: Long,
            val planId: Long,
        ) : NavigationEvent()

        data class AddToCalendar(
            val title: String,
            val startTime: Long?,
            val endTime: Long?,
            val description: String
        ) : NavigationEvent()
    }

    fun getWeltaNiaState(): LiveData<WeltaNiaState> = weltaNiaState
    fun getLabelState(): LiveData<LabelState> = labelState
    fun getStartTimeState(): LiveData<StartTimeState> = startTimeState
    fun getSessionState(): LiveData<SessionState> = sessionState
    fun getPlanState(): LiveData<PlanState> = planState
    fun getSeatingState(): LiveData<SeatingState> = seatingState

    fun getUserHeader(): LiveData<UserHeaderState> = userHeader
    fun getNavigationEvents(): LiveData<Resource<NavigationEvent>> = navigationEvents

    /**
     * Reuses the bound ticket's order id, for example after questions were answered elsewhere;
     * does nothing before bindTicket.
     */
    fun reloadWeltaNia() {
        selectedTicket?.let {
            fetchWeltaNia(it.orderId)
        }
    }

    fun openAddToCalendar() {
        // This emits ShowWeltaNia rather than AddToCalendar; observers receive the order
        // and plan ids.
        selectedTicket?.let { ticket ->
            navigationEvents.value = Resource(
                NavigationEvent.ShowWeltaNia(
                    orderId = ticket.orderId,
                    planId = ticket.planId
                )
            )
        }
    }

    /**
     * Does nothing before bindTicket; the event carries only the plan id.
     */
    fun openPlanDetail() {
        selectedTicket?.let { ticket ->
            navigationEvents.value = Resource(
                NavigationEvent.ShowPlanDetail(
                    planId = ticket.planId
                )
            )
        }
    }

    /**
     * Each step writes its own state synchronously, except fetchWeltaNia, whose result may arrive
     * after updateSeating when the flag is on. updateStartTime is reached only through
     * updateSession.
     */
    fun bindTicket(ticket: Ticket) {
        this.selectedTicket = ticket
        updateUser(ticket)
        updatePlan(ticket)
        updateSession(ticket)
        updateLabel(ticket)
        fetchWeltaNia(orderId = ticket.orderId)
        updateSeating(ticket.seatingSummary)
    }

    private fun updateStartTime(selectedTicket: Ticket) {
        // A null extra counts as not timeless, so the start time is shown; for example, extra ==
        // null gives Show(formatMonthDayHour(startsAtIso)).
        val isTimeless = selectedTicket.extra?.isTimeless == true
        if (!isTimeless) {
            startTimeState.value = StartTimeState.Show(
                date = formatMonthDayHour(selectedTicket.startsAtIso),
            )
        } else {
            startTimeState.value = StartTimeState.HiddenStartTime
        }
    }

    private fun updateLabel(selectedTicket: Ticket) {
        val label = selectedTicket.label
        // Null and "" both give NoLabel; a whitespace-only label still counts as present and is
        // shown.
        if (!label.isNullOrEmpty()) {
            labelState.value = LabelState.Show(
                label = label
            )
        } else {
            labelState.value = LabelState.NoLabel
        }
    }

    private fun updateSession(selectedTicket: Ticket) {
        // Only SESSION tickets update startTimeState; for other ticket types it is left untouched.
        if (selectedTicket.ticketType == Ticket.TicketType.SESSION) {
            sessionState.value = SessionState.Session
            updateStartTime(selectedTicket)
        } else {
            sessionState.value = SessionState.NotSession
        }
    }

    private fun updatePlan(selectedTicket: Ticket) {
        // A null place and a hidden place both yield "", so a hidden place named "Hall A" still
        // produces PlanNameOnly.
        val placeName = selectedTicket.place?.run { if (isHidden) "" else name } ?: ""
        planState.value = if (placeName.isBlankOrEmpty())
            PlanState.PlanNameOnly(
                planName = selectedTicket.planName
            )
        else
            PlanState.PlanWithPlace(
                planName = selectedTicket.planName,
                placeName = placeName,
            )
    }

    private fun updateSeating(seatingSummary: Ticket.SeatingSummary?) {
        // Both a summary and the flag are required; because of short-circuiting, the flag is
        // queried only when the summary is non-null.
        seatingState.value = if (seatingSummary != null && experimentManager.isFeatureEnabled(FeatureFlag.ShowTicketDetailsSeatingSummary)) {
            SeatingState.Show(
                title = seatingSummary.title,
                htmlAssignations = seatingSummary.htmlAssignations,
            )
        } else {
            SeatingState.NoSeating
        }
    }

    private fun updateUser(selectedTicket: Ticket) {
        val currentUser = appPreferences.currentUser
        // With no current user the name is "" and the anonymous header is chosen; otherwise first
        // and last names are joined with one space.
        val userName = if (currentUser != null) "${currentUser.firstName} ${currentUser.lastName}" else ""
        // A missing user or photo gives an empty photo string rather than null.
        val userPhoto = currentUser?.photoSmall ?: ""

        if (userName.isBlankOrEmpty()) {
            userHeader.value = UserHeaderState.AnonymousUserHeader(
                userPhoto = userPhoto,
                ticketId = selectedTicket.id,
            )
        } else {
            userHeader.value = UserHeaderState.UserHeader(
                userName = userName,
                userPhoto = userPhoto,
                ticketId = selectedTicket.id,
            )
        }
    }

    /**
     * Read on every fetch, so a flag change takes effect on the next bindTicket or reloadWeltaNia.
     */
    private fun isWeltaNiaEnabled() =
        experimentManager.isFeatureEnabled(FeatureFlag.PostWeltaNia)

    fun fetchWeltaNia(orderId: Long) {
        // Cancelling before the flag check also stops an older in-flight request from later
        // overwriting the NoQuestions set in the else branch.
        weltaNiaJob?.cancel()
        if (isWeltaNiaEnabled()) {
            // The request runs in viewModelScope and is dropped if the view model is cleared;
            // a new call cancels the previous request, so only the latest sets the state.
            weltaNiaJob = viewModelScope.launch {
                val result = weltaNiaRepository.getWeltaNiaPerOrder(
                    orderId = orderId
                )
                // If the job was cancelled while the repository call was running, this throws
                // CancellationException here, before any state is written.
                ensureActive()

                if (result is Result.Success) {
                    // The converted list alone decides the state. Emptiness is checked first, so
                    // an empty list never reaches the required-questions check; a list with two
                    // optional questions yields OptionalQuestions.
                    val weltaNia = result.unwrap().toDisplayList()
                    when {
                        weltaNia.isEmpty() -> weltaNiaState.value = WeltaNiaState.NoQuestions
                        weltaNia.hasRequiredQuestions() -> weltaNiaState.value = WeltaNiaState.RequiredQuestions
                        else -> weltaNiaState.value = WeltaNiaState.OptionalQuestions
                    }
                } else {
                    // Any non-Success result maps to the same state as an empty list, so observers
                    // cannot tell a failure from having no questions.
                    weltaNiaState.value = WeltaNiaState.NoQuestions
                }
            }
        } else {
            weltaNiaState.value = WeltaNiaState.NoQuestions
        }
    }
}

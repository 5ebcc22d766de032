/*
 * Extends the shared selector view model for plans that show a single session. It adds observable
 * state for the ticket quantity picker, the selector configuration and progress visibility. A
 * feature check decides at construction whether progress starts hidden, and whether session
 * selection is passed on to the base class. The view pushes configuration in through
 * updateSelectorState and reads it back through getSelectorState. Choosing the session selector
 * type hides the ticket picker, while updateTicketSelector shows it with bounds taken from the
 * session. Picking a quantity writes it onto the first session item and republishes both the
 * session and the selection result.
 */
package app.booking.selection

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.availability.MonthAvailabilityCounter
import booking2.ItemToPurchase
import booking2.filterSessions
import plan.checks.PlanAvailabilityCheck
import plan.checks.SessionSelectorCheck
import plan.checks.SingleSelectorState
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.SelectorType
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import component.AppComponent
import experiment.ExperimentManager
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import planDetail.purchase.PlanDetailStrategy
import selector.SelectorView
import app.plan.selector2.PlanRepository
import app.support.intOrZero
import booking2.isSelectionLocked

/**
 * Every collaborator except plan and channel has a default resolved from the global Koin context
 * or AppComponent. Only the vertical single-session checker is kept here; all others are handed to
 * the base class.
 */
class SingleSessionSelectorViewModel(
    plan: Plan,
    channel: String?,
    experimentManager: ExperimentManager = GlobalContext.get().get(),
    logger: Logger = GlobalContext.get().get(),
    featureChecker: SessionSelectorCheck = AppComponent.get().sessionSelectorCheck(),
    planDetailStrategy: PlanDetailStrategy = AppComponent.get().planDetailStrategyFactory().create(plan),
    trackingService: AnalyticsTracker = GlobalContext.get().get(),
    getActiveDaysInSelectedMonthUseCase: MonthAvailabilityCounter = AppComponent.get().planSelectorComponent().createLogger(),
    private val verticalSingleSessionSelectorFeatureChecker: SingleSelectorState = AppComponent.get().planSelectorComponent().createPlanState(plan),
    addOnsFeatureChecker: PlanAvailabilityCheck = AppComponent.get().planSelectorComponent().createDiscountRules(),
    calendarDateManager: CalendarAvailability = CalendarAvailability(logger),
    planRepository: PlanRepository = GlobalContext.get().get(),
) : SelectorViewModelBase(
    plan,
    channel,
    experimentManager,
    logger,
    featureChecker,
    planDetailStrategy,
    trackingService,
    getActiveDaysInSelectedMonthUseCase,
    addOnsFeatureChecker,
    calendarDateManager,
    planRepository,
), KoinComponent {
    private val ticketSelectorState = MutableLiveData<TicketSelectorState>()
    private val configurationState = MutableLiveData<SingleSessionSelectorConfigurationState>()
    private val progressVisibility = MutableLiveData<SelectorVisibility2>()

    init {
        // With the vertical layout enabled, progress starts hidden; otherwise it starts shown.
        progressVisibility.value = if (verticalSingleSessionSelectorFeatureChecker.isEnabled())
            SelectorVisibility2.Hide
        else
            SelectorVisibility2.Show
    }

    override fun onSessionSelected(session: Session) {
        // When the vertical layout is enabled the selected session is ignored here, so base
        // handling runs only without that layout.
        if (verticalSingleSessionSelectorFeatureChecker.isEnabled().not()) {
            super.onSessionSelected(session)
        }
    }

    fun getSelectorState(): LiveData<SingleSessionSelectorConfigurationState> {
        return configurationState
    }

    fun getProgressVisibility(): LiveData<SelectorVisibility2> =
        progressVisibility

    fun getTicketSelectorState(): LiveData<TicketSelectorState> =
        ticketSelectorState

    fun updateSelectorState(selectorView: SelectorView<Any>, items: List<Item<Any>>, hasAvailableData: Boolean) {
        configurationState.value = SingleSessionSelectorConfigurationState(items, hasAvailableData, selectorView)

    }

    /**
     * Other selector types leave the current picker state unchanged.
     */
    fun onSelectorTypeSelected(selectorType: SelectorType) {
        if (selectorType == SelectorType.SESSION)
            ticketSelectorState.value = TicketSelectorState.HideTicketSelector
    }

    fun selectTicketQuantity(quantity: Int) {
        // Does nothing when no selector state exists. If there are no session items, the count is
        // not stored, but the selection result is still republished.
        selectorState?.run {
            val sessionItems = this.itemsToPurchase.filterSessions()
            sessionItems.firstOrNull()?.apply {
                // The item is changed in place, so the same object is then pushed to the sessions
                // state.
                this.ticketNumber = quantity
                mutableSessionsState.value = this
            }
            mutableSelectorResult.value = SelectedItem.SessionTicketCountUpdated(this)
        }
    }

    fun updateTicketSelector(sessionItemToPurchase: ItemToPurchase<Session>) {
        if (planDetailStrategy.isSessionSelectable(sessionItemToPurchase.item)) {
            val sessionAllowedRange = sessionItemToPurchase.item.viewConfiguration.allowedRange

            // A locked selection forces min, max and initial to 0. For example, a locked item
            // gives ShowTicketSelector(0, 0, 0) even if its ticketNumber is 3.
            val minTickets = if (sessionItemToPurchase.isSelectionLocked()) 0 else sessionAllowedRange?.min.intOrZero()
            val maxTickets = if (sessionItemToPurchase.isSelectionLocked()) 0 else sessionAllowedRange?.max.intOrZero()
            val initialTickets = if (sessionItemToPurchase.isSelectionLocked()) 0 else sessionItemToPurchase.ticketNumber
            ticketSelectorState.value = TicketSelectorState.ShowTicketSelector(minTickets, maxTickets, initialTickets)
        } else {
            // Sessions the strategy rejects hide the picker instead of showing bounds.
            ticketSelectorState.value = TicketSelectorState.HideTicketSelector
        }
    }
}

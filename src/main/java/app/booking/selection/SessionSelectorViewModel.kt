/*
 * A view model that adds session picking on top of SelectorViewModelBase and fills each omitted
 * dependency from Koin's GlobalContext or AppComponent. selectSession records the chosen session
 * in the shared booking data, then publishes the updated data and the chosen session.
 */
package app.booking.selection

import analytics.AnalyticsTracker
import app.availability.MonthAvailabilityCounter
import app.plan.selector2.PlanRepository
import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import component.AppComponent
import experiment.ExperimentManager
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import plan.checks.PlanAvailabilityCheck
import plan.checks.SessionSelectorCheck
import planDetail.purchase.PlanDetailStrategy

/**
 * Default arguments are resolved at construction, so Koin must already be started when any
 * GlobalContext default is used.
 */
class SessionSelectorViewModel(
    plan: Plan,
    channel: String?,
    experimentManager: ExperimentManager = GlobalContext.get().get(),
    logger: Logger = GlobalContext.get().get(),
    featureChecker: SessionSelectorCheck = AppComponent.get().sessionSelectorCheck(),
    planDetailStrategy: PlanDetailStrategy = AppComponent.get().planDetailStrategyFactory().create(plan),
    trackingService: AnalyticsTracker = GlobalContext.get().get(),
    getActiveDaysInSelectedMonthUseCase: MonthAvailabilityCounter = AppComponent.get().planSelectorComponent().createLogger(),
    addOnsFeatureChecker: PlanAvailabilityCheck = AppComponent.get().planSelectorComponent().createDiscountRules(),
    calendarDateManager: CalendarAvailability = CalendarAvailability(logger),
    planRepository: PlanRepository = GlobalContext.get().get()
) : SelectorViewModelBase(
    plan = plan,
    channel = channel,
    experimentManager = experimentManager,
    logger = logger,
    featureChecker = featureChecker,
    planDetailStrategy = planDetailStrategy,
    trackingService = trackingService,
    getActiveDaysInSelectedMonthUseCase = getActiveDaysInSelectedMonthUseCase,
    addOnsFeatureChecker = addOnsFeatureChecker,
    calendarDateManager = calendarDateManager,
    planRepository = planRepository
),
    KoinComponent {

    fun selectSession(selectedSession: ItemToPurchase<Session>) {
        // Without booking data in selectorState, nothing is recorded or published.
        val bookingData = selectorState ?: return

        // Matching is by session id: if the session is selected again, the stored entry is kept
        // instead of this instance, but both updates are still published.
        val isNewItem = bookingData.itemsToPurchase.find { it.item.id == selectedSession.item.id } == null
        if (isNewItem) {
            bookingData.itemsToPurchase.add(selectedSession)
        }

        // The result is posted before the session state, so by the time either observer runs, the
        // list already holds the session.
        mutableSelectorResult.value = SelectedItem.SessionTicketCountUpdated(bookingData)
        mutableSessionsState.value = selectedSession
    }
}

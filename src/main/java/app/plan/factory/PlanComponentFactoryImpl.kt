/*
 * Builds each plan component by constructing a concrete check, selector or counter, giving the
 * selection, price and discount checks the same experiment manager and giving the counter the
 * logger. Both dependencies default to Koin service locator lookups made at construction, so
 * calling the constructor without arguments needs those bindings registered first.
 */
package app.plan.factory

import app.availability.DefaultMonthAvailabilityCounter
import app.availability.MonthAvailabilityCounter
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import org.koin.mp.KoinPlatform as ServiceLocator
import experiment.ExperimentManager
import logging.Logger
import plan.checks.ExperimentAvailabilityCheck
import plan.checks.ExperimentFlag
import plan.checks.ExperimentFlagCheck
import plan.checks.ExperimentPlanCheck
import plan.checks.PlanAvailabilityCheck
import plan.checks.PlanCheck
import plan.checks.PlanSingleVerticalSelector
import plan.checks.SingleSelectorState

/**
 * Default implementation of [PlanComponentFactory].
 */
class PlanComponentFactoryImpl(
    private val experimentManager: ExperimentManager = ServiceLocator.getKoin()
        .get<ExperimentManager>(),
    private val logger: Logger = ServiceLocator.getKoin().get<Logger>()
) : PlanComponentFactory {

    override fun createSelectionRules(): PlanCheck {
        return ExperimentPlanCheck(experimentManager)
    }

    override fun createPriceRules(): ExperimentFlag {
        return ExperimentFlagCheck(experimentManager)
    }

    /**
     * Unlike the other methods, this one depends only on the given plan, and a new selector is
     * built on every call.
     */
    override fun createPlanState(plan: Plan): SingleSelectorState {
        return PlanSingleVerticalSelector(plan)
    }

    override fun createDiscountRules(): PlanAvailabilityCheck {
        return ExperimentAvailabilityCheck(experimentManager)
    }

    override fun createLogger(): MonthAvailabilityCounter {
        return DefaultMonthAvailabilityCounter(logger)
    }
}

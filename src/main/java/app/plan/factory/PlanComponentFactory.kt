package app.plan.factory

import app.availability.MonthAvailabilityCounter
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import plan.checks.ExperimentFlag
import plan.checks.PlanAvailabilityCheck
import plan.checks.PlanCheck
import plan.checks.SingleSelectorState

/**
 * Interface for creating plan-related components.
 */
interface PlanComponentFactory {

    /**
     * Creates checks for selection rules
     */
    fun createSelectionRules(): PlanCheck

    /**
     * Creates checks for price rules
     */
    fun createPriceRules(): ExperimentFlag

    /**
     * Creates plan state for given plan
     */
    fun createPlanState(plan: Plan): SingleSelectorState

    /**
     * Creates checks for discount rules
     */
    fun createDiscountRules(): PlanAvailabilityCheck

    /**
     * Creates a month availability counter
     */
    fun createLogger(): MonthAvailabilityCounter
}

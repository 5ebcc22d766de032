package planDetail.purchase

import com.jalverex.fever.data.plan.domain.model.plan.Plan

fun interface PlanDetailStrategyFactory {
    /**
     * Creates the Plan Detail Strategy that defines the displayed behaviour of the purchase button.
     */
    fun create(plan: Plan): PlanDetailStrategy
}

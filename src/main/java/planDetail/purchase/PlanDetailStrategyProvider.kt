/*
 * Picks the purchase-button strategy for a plan, building all three candidates on each create call
 * and returning one chosen by the plan's flags.
 */
package planDetail.purchase

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import component.AppComponent
import java.io.Serializable
import plan.checks.SessionSelectorCheck

/**
 * Creates the strategies that keep a reference to the plan and returns the one matching it:
 * giveaway, free or prepaid.
 */
class PlanDetailStrategyProvider(
    private val freeSelectionMapFeatureChecker: SessionSelectorCheck = AppComponent.get().freeSelectionMapFeatureChecker()
) : PlanDetailStrategyFactory, Serializable {

    private lateinit var prepaidPlanDetailStrategy: PrepaidPlanDetailStrategy
    private lateinit var freePlanDetailStrategy: FreePlanDetailStrategy
    private lateinit var giveawayPlanDetailStrategy: GiveawayPlanDetailStrategy

    /**
     * Every call replaces the three lateinit fields with strategies bound to the new plan, so a
     * strategy returned earlier keeps its own plan.
     */
    override fun create(plan: Plan): PlanDetailStrategy {
        giveawayPlanDetailStrategy = GiveawayPlanDetailStrategy(plan)
        freePlanDetailStrategy = FreePlanDetailStrategy(plan)
        prepaidPlanDetailStrategy = PrepaidPlanDetailStrategy(plan, freeSelectionMapFeatureChecker)

        return selectStrategy(plan)
    }

    /**
     * Giveaway is checked first, so a plan flagged both giveaway and free gets the giveaway
     * strategy; plans that are neither fall through to prepaid.
     */
    private fun selectStrategy(plan: Plan): PlanDetailStrategy = when {
        plan.isGiveaway -> giveawayPlanDetailStrategy
        plan.presentationSettings.isFree -> freePlanDetailStrategy
        else -> prepaidPlanDetailStrategy
    }
}

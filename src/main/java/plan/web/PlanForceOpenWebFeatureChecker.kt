package plan.web

import app.exchange.FeatureFlag
import experiment.ExperimentManager

/** Whether a plan's links must open its web page instead of the plan screen. */
class PlanForceOpenWebFeatureChecker(private val experimentManager: ExperimentManager) {
    fun isPlanEnabled(planId: String): Boolean =
        experimentManager.isFeatureEnabled(FeatureFlag.PlanForceOpenWeb, planId = planId)
}

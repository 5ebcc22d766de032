/*
 * Answers the experiment switch from the plan-reviews feature flag alone, with no plan involved.
 */
package plan.checks

import app.exchange.FeatureFlag
import experiment.ExperimentManager

class ExperimentFlagCheck(
    private val experimentManager: ExperimentManager
) : ExperimentFlag {
    override fun isExperimentEnabled() =
        experimentManager.isFeatureEnabled(FeatureFlag.PlanViewPlanReviews)
}

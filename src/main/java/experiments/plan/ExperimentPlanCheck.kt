package experiments.plan

import experiment.ExperimentManager
import app.exchange.FeatureFlag

class ExperimentPlanCheck(private val experimentManager: ExperimentManager) : PlanFlagChecker {

    override fun isPlanEnabled(planId: String): Boolean {
        // Checks ExpAndroidScreenShotTicketLocked, passing planId as the planId argument for this
        // plan.
        return experimentManager.isFeatureEnabled(
            featureKey = FeatureFlag.ExpAndroidScreenShotTicketLocked,
            planId = planId
        )
    }
}

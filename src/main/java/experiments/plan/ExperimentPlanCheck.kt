package experiments.plan

import experiment.ExperimentManager
import app.exchange.FeatureFlag

class ExperimentPlanCheck(private val experimentManager: ExperimentManager) : PlanFlagChecker {

    override fun isPlanEnabled(planId: String): Boolean {
        // Checks ExpAndroidScreenShotTicketLocked, passing planId as the value argument for this
        // plan.
        return experimentManager.isFeatureEnabled(
            flag = FeatureFlag.ExpAndroidScreenShotTicketLocked,
            value = planId
        )
    }
}

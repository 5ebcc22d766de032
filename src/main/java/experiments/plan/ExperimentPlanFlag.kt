package experiments.plan

import experiment.ExperimentManager
import app.exchange.FeatureFlag

class ExperimentPlanFlag(private val experimentManager: ExperimentManager) :
    GifPerformanceFeatureChecker {

    /**
     * Checks ExpAndroidGifPerformance, passing planId as the planId argument for that plan.
     */
    override fun isPlanEnabled(planId: String): Boolean =
        experimentManager.isFeatureEnabled(FeatureFlag.ExpAndroidGifPerformance, planId = planId)
}

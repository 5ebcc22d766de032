/*
 * Exposes the ExpAndroidPreviousDaysStartEvent experiment as a quota: isEnabled reads the flag
 * itself, and getLimit reads the remaining-days variable of that same flag.
 */
package experiments.plan

import experiment.ExperimentManager
import app.exchange.FeatureFlag

class ExperimentPlanQuota(private val experimentManager: ExperimentManager) : PlanQuota {

    override fun isEnabled(): Boolean {
        return experimentManager.isFeatureEnabled(featureKey = FeatureFlag.ExpAndroidPreviousDaysStartEvent)
    }

    /**
     * Does not consult isEnabled, so a switched-off flag still yields its variable or the
     * fallback.
     */
    override fun getLimit(): Int {
        // Falls back to 2 when the parameter is missing or not an Int
        return experimentManager.getFeatureVariable(
            featureKey = FeatureFlag.ExpAndroidPreviousDaysStartEvent,
            featureVariable = FeatureFlag.ExpAndroidPreviousDaysStartEvent.ExpAndroidPreviousDaysParams.ExpAndroidPreviousDaysRemainingDays
        ) as? Int ?: 2
    }
}

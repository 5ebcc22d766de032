/*
 * Reports a plan as available only when the add-ons flag is on and the plan has add-ons.
 */
package plan.checks

import app.exchange.FeatureFlag
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import experiment.ExperimentManager

class ExperimentAvailabilityCheck(
    private val experimentManager: ExperimentManager
) : PlanAvailabilityCheck {

    override fun isAvailable(plan: Plan): Boolean {
        // The flag is checked first, so hasAddOns is read only when the flag is on.
        return experimentManager.isFeatureEnabled(FeatureFlag.ExpAndroidAddOns)
                && plan.hasAddOns
    }
}

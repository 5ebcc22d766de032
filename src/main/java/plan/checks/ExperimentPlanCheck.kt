/*
 * Makes a plan eligible when it shows the place preview and the about-the-venue flag is on.
 */
package plan.checks

import app.exchange.FeatureFlag
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import experiment.ExperimentManager

class ExperimentPlanCheck(
    private val experimentManager: ExperimentManager
) : PlanCheck {

    /**
     * The preview setting is tested first, so the flag is queried only for plans that show the
     * preview.
     */
    override fun isEligible(plan: Plan) = plan.presentationSettings.showPlacePreview && experimentManager.isFeatureEnabled(
        featureKey = FeatureFlag.ExpAndroidAboutTheVenue
    )
}

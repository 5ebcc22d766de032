/*
 * Shows pre-booking questions only when PreWeltaNiaWeb is enabled for the question's plan, and
 * never shows post-booking questions.
 */
package questions

import app.booking3.WeltaNia
import app.exchange.FeatureFlag
import com.jalverex.fever.weltania.data.model.QuestionShownAt
import experiment.ExperimentManager

class ExperimentQuestionVisibility(private val experimentManager: ExperimentManager) :
    QuestionVisibilityPolicy {
    private fun isFeatureEnabled(feature: FeatureFlag, planId: String) : Boolean = experimentManager.isFeatureEnabled(feature, planId)
    override fun shouldShowQuestion(model: WeltaNia): Boolean {

        // This when has no else, so a new QuestionShownAt value will not compile until handled
        // here.
        return when (model.shownAt) {

            QuestionShownAt.PRE_BOOKING -> {
                isFeatureEnabled(FeatureFlag.PreWeltaNiaWeb, model.planId)
            }

            QuestionShownAt.POST_BOOKING -> {
                false
            }
        }
    }
}

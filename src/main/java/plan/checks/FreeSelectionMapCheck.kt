/*
 * Allows only the free-selection-map selector type, and only when its flag is on for the given
 * plan ID.
 */
package plan.checks

import app.exchange.FeatureFlag
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import experiment.ExperimentManager

class FreeSelectionMapCheck(
    // Resolved from the global dependency container when not supplied
    private val experimentManager: ExperimentManager = rz0.a_2.a.a().j().d().e(
        ExperimentManager::class, null, null
    ) as ExperimentManager
) : SessionSelectorCheck {

    /**
     * The type test short-circuits, so other types return false without a flag lookup.
     */
    override fun isSessionSelectable(sessionSelectorType: SessionSelectorType, planId: String) =
        sessionSelectorType == SessionSelectorType.FREE_SELECTION_MAP &&
                experimentManager.isFeatureEnabled(
                    FeatureFlag.FreeSelectionMap2,
                    planId,
                )
}

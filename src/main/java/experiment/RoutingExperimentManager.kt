/*
 * Chooses, on each call, which experiment source answers. In debug mode, per-key overrides and the
 * local source can take precedence; otherwise the remote FeatureFlagService decides. All
 * collaborators and the debug flag are resolved from Koin by default, so the mode is fixed at
 * construction.
 */
package experiment

import app.control.Control as Experiment
import app.control.Toggle as FeatureToggle
import app.control.Variable as FeatureVariable
import app.ticket.mapper.DebugModeQualifier
import experiment2.FeatureFlagService
import experiment2.LocalExperimentSource
import org.koin.core.context.GlobalContext

class RoutingExperimentManager(
    private val localExperimentManager: ExperimentManager =
        GlobalContext.get().get<LocalExperimentSource>(),
    private val optimizelyExperimentManager: ExperimentManager =
        GlobalContext.get().get<FeatureFlagService>(),
    private val debuggableExperimentManager: DebugOverrides = GlobalContext.get().get(),
    private val isDebugMode: Boolean = GlobalContext.get().get(DebugModeQualifier)
) : ExperimentManager {

    override fun isFeatureEnabled(featureKey: FeatureToggle, planId: String?): Boolean {

        // In debug mode an override keyed by featureKey.title wins. Without one, visible toggles
        // go to the local source and hidden toggles go to the remote one. For example, debug mode
        // with isVisible false and no override calls the remote source with planId, but the local
        // call does not pass planId.
        val enabled = if (isDebugMode && featureKey.isVisible) {
            // local
            debuggableExperimentManager.getOverride(featureKey.title)
                ?: localExperimentManager.isFeatureEnabled(featureKey)
        } else if (isDebugMode && !featureKey.isVisible) {
            // debug override, else remote
            debuggableExperimentManager.getOverride(featureKey.title)
                ?: optimizelyExperimentManager.isFeatureEnabled(featureKey, planId)
        } else {
            // production mode
            optimizelyExperimentManager.isFeatureEnabled(featureKey, planId)
        }
        return enabled
    }

    override fun getFeatureVariable(
        featureKey: FeatureToggle,
        featureVariable: FeatureVariable
    ): Any? =
        if (isDebugMode && featureVariable.isHidden) {
            localExperimentManager.getFeatureVariable(featureKey, featureVariable)
        } else {
            optimizelyExperimentManager.getFeatureVariable(featureKey, featureVariable)
        }

    override fun getExperimentVariation(experimentKey: Experiment): String {
        // Enabled experiments in debug mode are read locally, and every other case goes remote.
        return if (isDebugMode && experimentKey.isEnabled) {
            localExperimentManager.getExperimentVariation(experimentKey)
        } else {
            optimizelyExperimentManager.getExperimentVariation(experimentKey)
        }
    }
}

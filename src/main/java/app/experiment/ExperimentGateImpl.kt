/*
 * Asks the experiment manager whether the module's feature is enabled and reads its feed position
 * variable, returning both as a pair with -1 when the position is not an Int.
 */
package app.experiment

import experiment.ExperimentManager

class ExperimentGateImpl(
    private val experimentManager: ExperimentManager
) : EncourageToSearchModuleFeatureChecker {

    override fun isEnabled(): Pair<Boolean, Int> = experimentManager.let {
        val isEnabled = it.isFeatureEnabled(EncourageToSearchModule)
        val intMaybe = it.getFeatureVariable(EncourageToSearchModule, EncourageToSearchModule.FeedPositionKey)

        // -1 when no integer feed position is configured
        val position = (intMaybe as? Int) ?: -1

        isEnabled to position
    }
}

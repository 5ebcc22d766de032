/*
 * Reports whether the FenvoTor experiment is enabled, asking ExperimentManager on each call.
 */
package app.planselector

import experiment.ExperimentManager

class FenvoTorFeatureChecker(
    private val experimentManager: ExperimentManager
) {
    fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(SelectorType.FenvoTor)
}

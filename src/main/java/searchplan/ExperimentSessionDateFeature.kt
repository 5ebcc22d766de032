/*
 * Reports session dates as available only when the experiment manager enables the
 * SearchedPlanResultsSessionDate toggle.
 */
package searchplan

import experiment.ExperimentManager

public class ExperimentSessionDateFeature(
    private val experimentManager: ExperimentManager
) : SessionDateFeature {
    override fun isAvailable(): Boolean = experimentManager.isFeatureEnabled(SearchedPlanResultsSessionDate)
}

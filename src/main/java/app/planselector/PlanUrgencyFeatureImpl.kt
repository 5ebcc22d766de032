/*
 * Backs PlanUrgencyFeature with the PlanUrgency experiment; the custom getter rereads the flag on
 * every access rather than caching it.
 */
package app.planselector

import experiment.ExperimentManager

class PlanUrgencyFeatureImpl(
    private val experimentManager: ExperimentManager
) : PlanUrgencyFeature {
    override val isEnabled: Boolean
        get() = experimentManager.isFeatureEnabled(SelectorType.PlanUrgency)
}

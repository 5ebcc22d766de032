package experiment

import app.control.Experiment
import app.control.FeatureToggle
import app.control.FeatureVariable

interface ExperimentManager {
    /**
     * planId defaults to null, so callers may omit it.
     */
    fun isFeatureEnabled(featureKey: FeatureToggle, planId: String? = null): Boolean
    fun getFeatureVariable(featureKey: FeatureToggle, featureVariable: FeatureVariable): Any?
    fun getExperimentVariation(experimentKey: Experiment): String
}

/*
 * Declares queries for whether a toggle is on, a feature variable's value and an experiment's
 * variation name.
 */
package experiment

import app.control.Control as Experiment
import app.control.Toggle as FeatureToggle
import app.control.Variable as FeatureVariable

interface ExperimentManager {
    fun isFeatureEnabled(featureKey: FeatureToggle, planId: String? = null): Boolean
    fun getFeatureVariable(featureKey: FeatureToggle, featureVariable: FeatureVariable): Any?
    fun getExperimentVariation(experimentKey: Experiment): String
}

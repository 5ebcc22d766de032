/*
 * Answers experiment queries from the passed control objects alone: features report the toggle's
 * isActive, variables the variable's isActive, variations the control's kind; planId is ignored.
 */
package experiment2

import app.control.Control
import app.control.Toggle
import app.control.Variable
import experiment.ExperimentManager

internal class LocalExperimentSource : ExperimentManager {

    override fun isFeatureEnabled(featureKey: Toggle, planId: String?): Boolean {
        return featureKey.isActive
    }

    override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? {
        return featureVariable.isActive
    }

    override fun getExperimentVariation(experimentKey: Control): String = experimentKey.kind

}

/*
 * Pairs an experiment control with its mutable, currently shown variation name.
 */
package debug.experiments

import app.control.Control

data class DebugExperiment(val experimentKey: Control, var currentVariation: String)

/*
 * Pairs a feature toggle with its mutable, currently shown enabled state.
 */
package debug.experiments

import app.control.Toggle

data class DebugFeature(val featureKey: Toggle, var currentState: Boolean)

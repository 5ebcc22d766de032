package app.ui.layout

/**
 * A flag's pending state on the debug experiments screen: its [key] and whether it stays on.
 */
data class ExperimentOverride(val key: String, val status: Boolean)

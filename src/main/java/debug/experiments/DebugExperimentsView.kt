/*
 * Declares what the debug experiments presenter asks its screen to render, including a variation
 * picker that reports the chosen string back through a callback.
 */
package debug.experiments

import app.update.UpdateView

internal interface DebugExperimentsView : UpdateView {

    fun refresh()
    fun showExperiments(experiments: List<DebugExperiment>)
    fun showVariation(experiment: DebugExperiment, variation: String)
    fun showSearchResults(searchResults: List<DebugFeature>)
    fun showFeatures(features: List<DebugFeature>)
    fun showVariationPicker(
        choices: List<String>,
        selectedVariation: Int,
        onVariationPicked: (String) -> Unit
    )
}

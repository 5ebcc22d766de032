/*
 * Declares actions a debug experiments screen sends its presenter: picking variations, staging
 * feature states, saving, clearing, searching.
 */
package debug.experiments

import com.jalverex.shared_ui.base.ViewPresenter

internal interface DebugExperimentsPresenter : ViewPresenter<DebugExperimentsView> {

    fun selectVariation(experiment: DebugExperiment)
    fun clearOverrides()
    fun cacheFeatureState(feature: DebugFeature)
    fun saveChanges(disabledFeatures: Set<String>)
    fun searchFeatures(query: String)
}

/*
 * Keeps the top bar's highlighted feature in Compose state, so any composable reading feature
 * recomposes when setFeature replaces it.
 */
package foryou.topbar

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class FeedTopBarState(highlightedFeature: HighlightedFeature = HighlightedFeature.NoFeature) {

    private val mutableFeature = mutableStateOf(highlightedFeature)

    /**
     * Read-only view of mutableFeature, so only setFeature can change it.
     */
    val feature: State<HighlightedFeature> = mutableFeature


    fun setFeature(highlightedFeature: HighlightedFeature) {
        this.mutableFeature.value = highlightedFeature
    }
}

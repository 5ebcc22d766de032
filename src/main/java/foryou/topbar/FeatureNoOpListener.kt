/*
 * Supplies a reusable click handler that ignores whatever highlighted feature it receives.
 */
package foryou.topbar

internal object FeatureNoOpListener : (HighlightedFeature) -> Unit {
    override fun invoke(it: HighlightedFeature) {
    }
}

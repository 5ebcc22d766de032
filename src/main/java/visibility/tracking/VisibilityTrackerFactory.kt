/*
 * Declares an analytics tracker that registers item nodes under per-session scopes and exposes
 * each scope's visible nodes and visibility state.
 */
package visibility.tracking

import app.accessibility.ItemNode
import sessions.SourceProvider
import app.analytics4.AnalyticsTracker
import ui.visibility.VisibilityTracker

interface VisibilityTrackerFactory : AnalyticsTracker {
    fun trackView(view: ItemNode)

    fun getVisibleViews(scope: SourceProvider): List<ItemNode>

    fun getScopeState(scope: SourceProvider): VisibilityTracker
}

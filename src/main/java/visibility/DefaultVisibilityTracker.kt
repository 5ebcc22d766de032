/*
 * Keeps the latest node tracked under each instance id and reports which of them are visible;
 * tracking the same id again replaces the earlier node.
 */
package visibility

import app.accessibility.ItemNode

class DefaultVisibilityTracker(
    private val session: VisibilityTrackingSession
) : VisibilityTracker {

    private val views = mutableMapOf<String, ItemNode>()

    fun getViewMap(): Map<String, ItemNode> = views

    override fun trackView(view: ItemNode) {
        views[view.instanceId] = view
    }

    override fun getVisibleViews(): List<ItemNode> = getViewMap().values.filter { it.isVisible() }

}

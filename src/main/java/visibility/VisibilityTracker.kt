/*
 * Contract for registering item nodes and listing the visible ones.
 */
package visibility

import app.accessibility.ItemNode

interface VisibilityTracker {

    fun trackView(view: ItemNode)

    fun getVisibleViews(): List<ItemNode>

}

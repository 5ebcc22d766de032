package ui.visibility

import app.analytics.report.ReportSink
import app.accessibility.ItemNode
import visibility.VisibilityTrackingSession
import app.support.ifNullOrBlank
import sessions.SourceProvider

class TrackedElement(
        private val scope: SourceProvider,
        private val session: VisibilityTrackingSession,
        private val parent: TrackedElement?,
        private val id: String,
        private val trackId: String?,
        private val type: String?,
        private val rootElement: Boolean = false
) {
    private val children = mutableMapOf<String, TrackedElement>()
    private var hotness: Int = 0

    /**
     * A parent's total sums only its direct children's own counters, not their totals; for
     * children with hotness 2 and 3 it reports 5.
     */
    private fun getTotalHotness(): Int {
        return if (children.isNotEmpty()) {
            children.values.sumBy { it.hotness }

        } else {
            hotness
        }
    }

    private fun incrementHotness() = hotness++

    /**
     * Track the specific node down the hierarchy
     *
     * if the node has no name and this is the root element,
     * the node is added to the root's children list
     *
     * else
     * if the node's name matches this element's id, the node is added to its children list,
     * otherwise the search goes on down the hierarchy
     */
    fun track(child: ItemNode, logger: ReportSink) {
        // Unnamed nodes attach only at the root; elsewhere they fall through to the id comparison
        // below.
        if (child.name.isNullOrEmpty() && rootElement) {
            val trackNode = child.createNode(this)

            // Keeps the existing child so repeated reports of the same id add to one counter
            // instead of resetting it.
            if (!children.containsKey(trackNode.id)) {
                children[trackNode.id] = trackNode
            }
            children[trackNode.id]?.incrementHotness()
            // Looks up by child.itemId rather than trackNode.id, so the printed hotness matches
            // only when those two agree.
            logger.logScopeMessage(scope, "(parent) ${child.itemId} hotness ${children[child.itemId]?.hotness}")
        } else {
            if (id == child.name) {
                val trackNode = child.createNode(this)
                if (!children.containsKey(trackNode.id)) {
                    children[trackNode.id] = trackNode
                }
                children[trackNode.id]?.incrementHotness()
                // Prints this element's own hotness, not the child's that was just incremented.
                logger.logScopeMessage(scope, "${trackNode.parent?.id} ${trackNode.id} hotness $hotness")
            } else {
                // If it is not the correct level, iterate for it's children
                children.keys.forEach {
                    children[it]?.track(child, logger)
                }
            }
        }
    }

    /**
     * Root maps list children under "results"; non-root maps use "children" and carry trackId only
     * when they have children.
     */
    fun toMap(): Any {
        return if (rootElement)
            mapOf(
                    "id" to session.sessionId,
                    "hotness" to getTotalHotness(),
                    "results" to children.map { it.value.toMap() },
                    "type" to type.ifNullOrBlank { "default" }
            )
        else
            if (children.isNotEmpty())
                mapOf(
                        "id" to id,
                        "hotness" to getTotalHotness(),
                        "trackId" to trackId,
                        "children" to children.map { it.value.toMap() },
                        "type" to type.ifNullOrBlank { "default" }
                )
            else
                mapOf("id" to id, "hotness" to hotness, "type" to type.ifNullOrBlank { "default" })
    }

    companion object
}

/*
 * Groups item nodes under one root TrackedElement per session id and collects their map forms.
 * trackItems hands its work to the Debouncer, and collectResults reports each session key before
 * returning that root's map.
 */
package ui.visibility

import app.analytics.report.ReportSink
import app.accessibility.ItemNode
import sessions.SourceProvider
import app.debounce.Debouncer

class VisibilityTracker(
        private val visibilityTrackingScope: SourceProvider,
        private val visibilityTrackingLogger: ReportSink,
        private val visibilityTrackingWorkHandler: Debouncer
) {
    /**
     * Root elements keyed by session id; this class never removes entries.
     */
    private val elements = mutableMapOf<String, TrackedElement>()

    fun collectResults() = elements.map {
        visibilityTrackingLogger.report(it.key)
        it.value.toMap()
    }

    fun trackItems(items: List<ItemNode>) {
        visibilityTrackingWorkHandler.debounce {
            visibilityTrackingLogger.logScope(visibilityTrackingScope)
            // The first node seen for a session creates that session's root element.
            items.forEach { trackNode ->
                val rootElement = elements.getOrPut(trackNode.session.sessionId) { TrackedElement(visibilityTrackingScope, trackNode.session, null, "", null, null, rootElement = true) }
                rootElement.track(trackNode, visibilityTrackingLogger)

            }
        }

    }

}

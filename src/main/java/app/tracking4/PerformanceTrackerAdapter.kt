/*
 * AnalyticsTracker that records only track ends and lazily added attributes, both through h of the
 * injected a_2 instance; startTrack does nothing.
 */
package app.tracking4

import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import app.logs.a_2

class PerformanceTrackerAdapter(private val datadogPerformanceLogger: a_2) : AnalyticsTracker {
    override fun startTrack(performanceTrackEvent: AnalyticsEvent, attributes: Map<String, Any>) {
    }

    override fun endTrack(performanceTrackEvent: AnalyticsEvent, attributes: Map<String, Any>) {
        datadogPerformanceLogger.h(performanceTrackEvent.key, attributes = attributes)
    }

    override fun trackLazy(
        performanceTrackEvent: AnalyticsEvent,
        newAttribute: Pair<String, Any>
    ) {
        // The pair becomes a one-entry map, for example ("size" to 3) gives {size=3}, and the
        // event key goes into the message.
        datadogPerformanceLogger.h(
            "Adding tracking attribute: ${performanceTrackEvent.key}",
            attributes = mapOf(newAttribute.first to newAttribute.second)
        )
    }
}

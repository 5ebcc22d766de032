/*
 * Implements the tracker interface by writing each start, added attribute and end as a
 * trace-priority log message that carries the event key. It keeps no state, so the calls can come
 * in any order.
 */
package performance.tracking

import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import app.logging.LogcatLogger
import logging.LogPriority

class LoggingPerformanceTracker(private val logger: LogcatLogger) : AnalyticsTracker {
    override fun endTrack(performanceTrackEvent: AnalyticsEvent, attributes: Map<String, Any>) {
        logger.log(
            "End track on: ${performanceTrackEvent.key}",
            LogPriority.TRACE,
            attributes
        )
    }

    /**
     * The single pair is wrapped in a one-entry map so it fits the logger's attributes argument.
     */
    override fun trackLazy(performanceTrackEvent: AnalyticsEvent, newAttribute: Pair<String, Any>) {
        logger.log(
            "Adding tracking attribute: ${performanceTrackEvent.key}",
            LogPriority.TRACE,
            mapOf(newAttribute)
        )
    }

    override fun startTrack(performanceTrackEvent: AnalyticsEvent, attributes: Map<String, Any>) {
        logger.log(
            "Start track on: ${performanceTrackEvent.key}",
            LogPriority.TRACE,
            attributes
        )
    }
}

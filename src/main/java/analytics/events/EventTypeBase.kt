/*
 * Abstract base for analytics events: each subclass must give an event type, its typed parameters
 * and the trackers the event goes to.
 */
package analytics.events

import analytics.TrackerName
import analytics3.AnalyticsEvent
import analytics3.AnalyticsParam

abstract class EventTypeBase {
    private val defaultTypedProperties: Map<AnalyticsParam, Any> = emptyMap()
    private val defaultDestinations: List<TrackerName> = listOf(TrackerName.MIXPANEL)

    abstract val destinations: List<TrackerName>
    abstract val typedProperties: Map<AnalyticsParam, Any>

    abstract val eventType: AnalyticsEvent
}

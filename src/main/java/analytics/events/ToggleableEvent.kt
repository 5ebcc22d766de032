/*
 * Abstract event that carries a payload object, with optional properties and Mixpanel as the
 * default tracker; it is enabled unless a subclass turns it off.
 */
package analytics.events

import analytics.TrackerName
import analytics4.AnalyticsEvent as EventPayload

abstract class ToggleableEvent {
    abstract val payload: EventPayload
    open val superProperties: Map<String, Any> = emptyMap()
    open val destinations: List<TrackerName> = listOf(TrackerName.MIXPANEL)
    open val isEnabled: Boolean = true
}

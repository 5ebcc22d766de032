/*
 * Abstract event named by a string; properties, which may hold nulls, default to empty, and the
 * tracker defaults to Mixpanel.
 */
package analytics.events

import analytics.TrackerName

abstract class NamedEvent {
    abstract val eventName: String
    open val superProperties: Map<String, Any?> = emptyMap()
    open val destinations: List<TrackerName> = listOf(TrackerName.MIXPANEL)
}

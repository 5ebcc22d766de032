/*
 * Defines one analytics backend: implementers must supply name, while every other method defaults
 * to doing nothing or returning an empty list, so an implementation overrides only what it
 * supports.
 */
package analytics

import analytics.events.EventTypeBase
import analytics.events.NamedEvent
import analytics.events.NamedEventTracker
import analytics.events.ToggleableEvent

interface AnalyticsTracker {
    val name: TrackerName

    fun setUserId(userID: String) {}

    fun getProperties(): List<NamedEventTracker> = emptyList()

    fun trackEvent(event: ToggleableEvent) {}

    fun clear() {}

    fun trackUserEvent(event: EventTypeBase) {}

    fun addProperty(property: NamedEventTracker) {}

    fun getActionEvents(): List<NamedEvent> = emptyList()

    /**
     * Each default call returns a new empty mutable map and ignores service.
     */
    fun getServiceProperties(service: TrackerName) = mutableMapOf<String, Any>()

    fun trackAction(event: NamedEvent) {}

    fun flush() {}
}

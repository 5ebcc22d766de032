/*
 * Sets an error event's view id to the currently tracked view id when one exists, then returns the
 * same event.
 */
package app.rum

import events.EventMapper
import model.ErrorEvent
import tracking.DatadogViewLifecycle

class ErrorEventMapper(private val datadogViewLifecycle: DatadogViewLifecycle) :
    EventMapper<ErrorEvent> {

    override fun map(event: ErrorEvent): ErrorEvent {
        datadogViewLifecycle.currentViewId()?.let { id -> event.view().id = id }

        return event
    }
}

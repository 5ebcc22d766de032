/*
 * Rewrites a long task event's view id to the currently tracked view, if any, and always returns
 * the event for sending.
 */
package app.rum

import events.EventMapper
import model.LongTaskEvent
import tracking.DatadogViewLifecycle

class LongTaskEventMapper(private val datadogViewLifecycle: DatadogViewLifecycle) :
    EventMapper<LongTaskEvent> {

    override fun map(event: LongTaskEvent): LongTaskEvent {
        datadogViewLifecycle.currentViewId()?.let {
            event.view().id = it
        }

        return event
    }
}

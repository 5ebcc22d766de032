/*
 * Stamps each action event with the view id currently tracked by DatadogViewLifecycle, leaving it
 * unchanged when none is known.
 */
package app.rum

import events.EventMapper
import model.ActionEvent
import tracking.DatadogViewLifecycle

class ActionEventMapper(private val datadogViewLifecycle: DatadogViewLifecycle) :
    EventMapper<ActionEvent> {

    override fun map(event: ActionEvent): ActionEvent {
        datadogViewLifecycle.currentViewId()?.let {
            event.view().id = it
        }

        return event
    }
}

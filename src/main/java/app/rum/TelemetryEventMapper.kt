/*
 * Implements Callback by setting a telemetry event's view id to the currently tracked view when
 * known, then returning that event.
 */
package app.rum

import ui.callbacks.Callback
import model.TelemetryEvent
import tracking.DatadogViewLifecycle

class TelemetryEventMapper(private val datadogViewLifecycle: DatadogViewLifecycle) : Callback {

    override fun map(event: TelemetryEvent): TelemetryEvent {
        datadogViewLifecycle.currentViewId()?.let { id -> event.view().id = id }

        return event
    }
}

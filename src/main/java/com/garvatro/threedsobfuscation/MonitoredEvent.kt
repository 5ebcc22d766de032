/*
 * Generic logger Event for a SessionStep: its type identifier and summary are both the step's
 * lowercased name, and time defaults to the moment the event is constructed.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.domain.model.Event
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import java.util.Date

open class MonitoredEvent(
    override val monitoringLevel: MonitoringLevel,
    eventType: SessionStep,
    override val properties: Map<String, Any> = emptyMap(),
    override val time: Date = Date()
) : Event {
    override val typeIdentifier = eventType.name.lowercase()

    override fun asSummary() = typeIdentifier
}

/*
 * Wraps an SDK event type and its payload as an event that the logger records, stamped with the
 * time of construction.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.domain.model.Event
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import java.util.Date

class LogEvent(
    level: MonitoringLevel,
    eventType: EventType,
    payload: Map<String, Any> = emptyMap(),
) : Event {
    /**
     * For example, CHALLENGE_STEP gives challenge_step, which is also the summary.
     */
    override val typeIdentifier = eventType.name.lowercase()
    override val time = Date()
    override val monitoringLevel = level
    override val properties = payload

    override fun asSummary() = typeIdentifier
}

package com.garvatro.eventlogger.domain.model

import java.util.Date

/**
 * An event that the logger records: its type, when it happened, its level and its details.
 */
interface Event {
    val typeIdentifier: String
    val time: Date
    val monitoringLevel: MonitoringLevel
    val properties: Map<String, Any>

    /** A short text that names the event in a local log. */
    fun asSummary(): String
}

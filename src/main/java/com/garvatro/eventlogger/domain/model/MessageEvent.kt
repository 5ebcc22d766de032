package com.garvatro.eventlogger.domain.model

import java.util.Date

/**
 * A free-text event: its tag names it, and its properties carry the message and the error's details.
 */
class MessageEvent(
    level: MonitoringLevel,
    private val tag: String,
    private val message: String,
    val error: Throwable?,
    additionalDetails: Map<String, Any> = emptyMap(),
) : Event {
    override val typeIdentifier = tag
    override val time = Date()
    override val monitoringLevel = level
    override val properties: Map<String, Any> = additionalDetails + ("message" to message)

    override fun asSummary() = "$tag: $message"
}

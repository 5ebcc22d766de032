package com.garvatro.eventlogger

import com.garvatro.eventlogger.domain.EventLogger
import com.garvatro.eventlogger.domain.model.Event
import com.garvatro.eventlogger.domain.model.MessageEvent
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.eventlogger.domain.model.RemoteProcessorConfig
import com.garvatro.eventlogger.domain.model.RemoteProcessorMetadata
import com.garvatro.eventlogger.utils.LogHelper

/**
 * Hands each event, with the metadata added so far, to the processors that are enabled. The local
 * processor writes events at or above its level to the local log. The remote processor's settings
 * are kept; the service that would receive them is in no file, and the SDK turns it off.
 */
class CheckoutEventLogger(private val productName: String) {

    private val metadata = mutableMapOf<String, String>()
    private var localProcessor: EventLogger? = null
    internal var remoteProcessor: Pair<RemoteProcessorConfig, RemoteProcessorMetadata>? = null
        private set

    fun enableLocalProcessor(level: MonitoringLevel) {
        localProcessor = EventLogger { _, events ->
            events.filter { it.monitoringLevel >= level }.forEach { event ->
                LogHelper.log(event.asSummary(), productName, event.monitoringLevel, (event as? MessageEvent)?.error)
            }
        }
    }

    fun enableRemoteProcessor(config: RemoteProcessorConfig, metadata: RemoteProcessorMetadata) {
        remoteProcessor = config to metadata
    }

    fun addMetadata(key: String, value: String) {
        metadata[key] = value
    }

    fun clearMetadata() {
        metadata.clear()
    }

    fun logEvent(vararg events: Event) {
        localProcessor?.logEvents(metadata.toMap(), *events)
    }
}

/*
 * Holds the optional custom endpoint URL and event mapper for logs. The Builder defaults to no
 * custom endpoint and an identity mapper.
 */
package app.logs

import events.EventMapper
import events.IdentityEventMapper
import model.LogEvent

data class LogsConfiguration(
        val customEndpointUrl: String?,
        val eventMapper: EventMapper<LogEvent>) {

    class Builder {
        private var customEndpointUrl: String? = null
        private var eventMapper: EventMapper<LogEvent> = IdentityEventMapper()

        fun build(): LogsConfiguration =
            LogsConfiguration(
                customEndpointUrl = customEndpointUrl,
                eventMapper = eventMapper,
            )
    }
}

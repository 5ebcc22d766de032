/*
 * Holds tracing settings, built only through Builder since the constructor is internal.
 */
package tracing

import app.events.EventMapper
import app.events.IdentityEventMapper

data class TraceConfiguration internal constructor(
    internal val customEndpointUrl: String?,
    val eventMapper: EventMapper,
    val networkInfoEnabled: Boolean
) {

    /**
     * Starts with no custom endpoint, an identity event mapper and network info enabled; only the
     * network info flag has a setter here.
     */
    class Builder {
        /*
         * Custom endpoint URL
         */
        private var customEndpointUrl: String? = null

        /**
         * Event mapper
         */
        private var eventMapper: EventMapper = IdentityEventMapper()

        /**
         * Network information
         */
        private var networkInfoEnabled: Boolean = true

        /**
         * Each call creates a new immutable configuration, so later setter calls leave
         * configurations already built unchanged.
         */
        fun build(): TraceConfiguration {
            return TraceConfiguration(
                customEndpointUrl = customEndpointUrl,
                eventMapper = eventMapper,
                networkInfoEnabled = networkInfoEnabled
            )
        }

        /**
         * Disable or enable network information collection.
         */
        fun setNetworkInfoEnabled(enabled: Boolean): Builder {
            networkInfoEnabled = enabled
            // Returns the same builder so setter calls can be chained before build.
            return this
        }
    }
}

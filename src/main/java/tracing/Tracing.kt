/*
 * Copies a TraceConfiguration's settings into a TracingSetup and registers that setup as a feature
 * on the SDK core.
 */
package tracing

import sdkapi.SdkCore
import sdkcore.SdkCoreImpl
import tracingfeature.TracingSetup

object Tracing {
    @JvmStatic
    fun initialize(traceConfiguration: TraceConfiguration, sdkCore: SdkCore) {
        // The core must be an SdkCoreImpl; any other SdkCore makes this cast throw
        // ClassCastException.
        val sdk = (sdkCore as SdkCoreImpl)
        val customEndpointUrl = traceConfiguration.customEndpointUrl
        val eventMapper = traceConfiguration.eventMapper
        val networkInfoEnabled = traceConfiguration.networkInfoEnabled

        val tracingSetup = TracingSetup(
            sdkCore = sdk,
            customEndpointUrl = customEndpointUrl,
            eventMapper = eventMapper,
            networkInfoEnabled = networkInfoEnabled
        )

        sdk.registerFeature(tracingSetup)
    }
}

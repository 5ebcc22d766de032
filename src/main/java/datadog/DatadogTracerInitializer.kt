/*
 * Sets up tracing on the named SDK core, then builds a tracer for that same core and passes it to
 * GlobalTracer. The tracer reuses the RUM sample rate from the configuration and sends only
 * Datadog-style tracing headers.
 */
package datadog

import datadog.config.DatadogConfiguration
import datadog.resources.DatadogResources
import io.opentracing.util.GlobalTracer
import sdk.SdkInstances
import tracing.TraceConfiguration
import tracing.Tracing
import tracing.TracingHeaderType
import tracing.TracingInitializer

class DatadogTracerInitializer(
    private val datadogResources: DatadogResources
) {

    fun initialize(datadogConfiguration: DatadogConfiguration) {
        Tracing.initialize(
            TraceConfiguration.Builder()
                .setNetworkInfoEnabled(true)
                .build(),
            sdkCore = SdkInstances.get("fever_datadog_sdk")
        )

        // The sample rate is read straight from rumSampleRate rather than through sampleRateFor,
        // so no debug flag affects tracer sampling.
        val tracer = TracingInitializer.TracerBuilder(
            sdkCore = SdkInstances.get("fever_datadog_sdk")
        )
            .bundleWithRum(true)
            .setEnvironment(datadogResources.environmentName())
            .sampleRate(datadogConfiguration.rumSampleRate)
            .setTracingHeaderTypes(setOf(TracingHeaderType.DATADOG))
            .build()

        GlobalTracer.d(tracer)
    }

}

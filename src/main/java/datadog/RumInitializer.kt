/*
 * Enables RUM on the named SDK core using the injected event mappers and a tracing setup built in
 * this class. It then adds the app version and device manufacturer as global attributes.
 * initialize builds the configuration, enables it, and only afterwards adds the two attributes on
 * the same core.
 */
package datadog

import analytics.datadog.sampleRateFor
import app.refresh.UpdateFrequency
import app.rum.ActionEventMapper
import app.rum.ErrorEventMapper
import app.rum.LongTaskEventMapper
import app.rum.ResourceEventMapper
import app.rum.TelemetryEventMapper
import app.rum.tracking.RumInterceptor
import app.rum.tracking.RumResourceTracker
import app.rum.tracking.RumUserActionTracker
import app.tracing.config.TracingConfig
import app.tracing.config.TracingConfigSource
import datadog.config.DatadogConfiguration
import rum.Rum
import rum.RumConfiguration
import rum.RumGlobal
import sdk.SdkInstances

class RumInitializer(
    private val viewEventMapper: TelemetryEventMapper,
    private val errorEventMapper: ErrorEventMapper,
    private val resourceEventMapper: ResourceEventMapper,
    private val resourceLongTaskMapper: LongTaskEventMapper,
    private val actionEventMapper: ActionEventMapper,
    private val manufacturer: String
) {

    /**
     * New interceptor and tracker objects are created on every call, so each initialize run gets
     * its own instances.
     */
    private fun createTracingConfig(): TracingConfigSource = TracingConfig(
        isTracingEnabled = true,
        interceptor = RumInterceptor(),
        resourceTracker = RumResourceTracker(),
        userActionTracker = RumUserActionTracker()
    )

    fun initialize(
        datadogConfiguration: DatadogConfiguration,
        isDebugConfiguration: Boolean
    ) {
        // The builder is keyed by the configuration's appId, and its sample rate comes from
        // sampleRateFor. Telemetry is sampled at 20 and background events are not tracked. Tasks
        // longer than the 200 threshold count as long tasks.
        RumConfiguration.Builder(datadogConfiguration.appId)
            .sampleRate(sampleRateFor(datadogConfiguration, isDebugConfiguration))
            .tracingConfig(createTracingConfig())
            .telemetrySampleRate(20.0f)
            .trackInteractions()
            .trackFrustrations(true)
            .trackBackgroundEvents(false)
            .vitalsUpdateFrequency(UpdateFrequency.AVERAGE)
            .longTaskThreshold(200L)
            .viewEventMapper(viewEventMapper)
            .actionEventMapper(actionEventMapper)
            .resourceEventMapper(resourceEventMapper)
            .errorEventMapper(errorEventMapper)
            .resourceLongTaskMapper(resourceLongTaskMapper)
            .build().also {
                // The core is looked up once and reused for enabling and for both attribute calls,
                // so all three act on the same named instance.
                val sdkCore = SdkInstances.get("fever_datadog_sdk")
                Rum.enable(it, sdkCore)

                // The version comes from the configuration's versionName and the manufacturer from
                // the constructor string. Both are added only after enable has run.
                RumGlobal.instance(sdkCore).addAttribute("application.version", datadogConfiguration.versionName)
                RumGlobal.instance(sdkCore).addAttribute("device.manufacturer", manufacturer)
            }
    }

    companion object
}

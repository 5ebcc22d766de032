/*
 * Builds SDK configurations for two service names that share one SDK core, and starts logging on
 * that same core. Both builders turn on tracking, crash reporting and logs. Both take their sample
 * rate from sampleRateFor and their environment from the injected resources. They differ only in
 * service name and in the performance feature added after building.
 */
package datadog

import analytics.datadog.sampleRateFor
import app.logs.LogsConfiguration
import app.logs.LogsInitializer
import app.logs.SdkConfiguration
import datadog.config.DatadogConfiguration
import datadog.resources.DatadogResources
import sdk.SdkInstances

class DatadogConfigFactory(
    private val datadogResources: DatadogResources
) {

    /**
     * The debug flag feeds sampleRateFor together with the configuration, so the rate chosen here
     * can change between debug and release builds.
     */
    fun createSdkConfig(
        datadogConfiguration: DatadogConfiguration,
        isDebugConfiguration: Boolean
    ): SdkConfiguration = SdkConfiguration.Builder(
        sdkCore = SdkInstances.get("fever_datadog_sdk")
    )
        .setTrackingEnabled(true)
        .setSampleRate(sampleRateFor(datadogConfiguration, isDebugConfiguration))
        .setCrashReportingEnabled(true)
        .setLogsEnabled(true)
        .setEnvironment(datadogResources.environmentName())
        .setServiceName("sample-android")
        .build()

    /**
     * The feature is added inside also on the object that build returned, and that same object is
     * what this method returns.
     */
    fun createPerformanceConfig(
        datadogConfiguration: DatadogConfiguration,
        isDebugConfiguration: Boolean
    ): SdkConfiguration = SdkConfiguration.Builder(
        sdkCore = SdkInstances.get("fever_datadog_sdk")
    )
        .setTrackingEnabled(true)
        .setSampleRate(sampleRateFor(datadogConfiguration, isDebugConfiguration))
        .setCrashReportingEnabled(true)
        .setLogsEnabled(true)
        .setEnvironment(datadogResources.environmentName())
        .setServiceName("sample-android-performance")
        .build().also { it.addFeature("performance") }

    /**
     * Logs use default settings and are attached to the core looked up by the same name the two
     * configuration builders use.
     */
    fun initialize() {
        LogsInitializer.initialize(
            configuration = LogsConfiguration.Builder().build(),
            sdkCore = SdkInstances.get("fever_datadog_sdk")
        )
    }

    companion object
}

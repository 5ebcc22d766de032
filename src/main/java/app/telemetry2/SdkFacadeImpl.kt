/*
 * Singleton that builds the telemetry components and starts them from an Application, a
 * configuration and an enable flag. The components are built lazily from the stored application
 * and flag, so initialize must assign both before any of them is touched. Two callbacks receive
 * configurations derived from the stored DatadogConfiguration. A callback registered before
 * initialize fires during initialize, and one registered after fires at once.
 */
package app.telemetry2

import android.app.Application
import android.os.Build
import analytics.datadog.DatadogInitializer
import app.config.DatadogResources
import app.logs.SdkConfiguration
import app.platform.PlatformInfo
import app.rum.ActionEventMapper
import app.rum.ErrorEventMapper
import app.rum.LongTaskEventMapper
import app.rum.ResourceEventMapper
import app.rum.TelemetryEventMapper
import datadog.DatadogConfigFactory
import datadog.DatadogTracerInitializer
import datadog.RumInitializer
import datadog.config.DatadogConfiguration

object SdkFacadeImpl : TrackerFlow {

    private lateinit var application: Application
    /**
     * Reads application on first use, so it must not be touched before initialize.
     */
    private val platform by lazy {
        getPlatformInfo()
    }
    // Created anew on each access, using the current sdkEnabled value
    private val consent: DatadogResources
        get() = createConsent()
    /**
     * Lazy members capture the consent built at their first access, so a later change to
     * sdkEnabled does not reach feature, context or coreFeature.
     */
    private val feature by lazy {
        getFeatureProviderInstance()
    }
    private val tracking by lazy {
        getTrackingInstance()
    }
    private val context by lazy {
        getContextInstance()
    }
    private var sdkEnabled = false
    /**
     * Kept as a Lazy object and read through value, so a repeated initialize reuses the same
     * instance.
     */
    private val coreFeature = lazy { getCoreFeature() }

    private var config: DatadogConfiguration? = null
    private var readyCallback: ((SdkConfiguration) -> Unit)? = null
    private var internalReadyCallback: ((SdkConfiguration) -> Unit)? = null

    private fun getCoreFeature(): DatadogInitializer {
        return DatadogInitializer(
            application, consent, tracking,
            feature, context
        )
    }

    private fun getPlatformInfo(): PlatformInfo {
        return PlatformInfo(application)
    }

    private fun createConsent(): DatadogResources {
        return DatadogResources(sdkEnabled)
    }

    private fun getFeatureProviderInstance(): DatadogConfigFactory {
        return DatadogConfigFactory(consent)
    }

    private fun getTrackingInstance(): RumInitializer {
        return RumInitializer(
            TelemetryEventMapper(
                platform
            ),
            ErrorEventMapper(
                platform
            ),
            ResourceEventMapper(
                platform
            ),
            LongTaskEventMapper(
                platform
            ),
            ActionEventMapper(
                platform
            ),
            Build.MANUFACTURER
        )
    }

    private fun getContextInstance(): DatadogTracerInitializer {
        return DatadogTracerInitializer(
            consent
        )
    }

    override fun initialize(
        application: Application,
        datadogConfiguration: DatadogConfiguration,
        sdkEnabled: Boolean
    ) {
        // application and sdkEnabled are assigned before coreFeature.value because building it
        // reads both through platform and consent.
        this.application = application
        this.sdkEnabled = sdkEnabled
        this.config = datadogConfiguration
        coreFeature.value.initialize(datadogConfiguration, sdkEnabled)
        // The internal callback runs before the public one; each is skipped when none is
        // registered yet.
        internalReadyCallback?.invoke(feature.createSdkConfig(datadogConfiguration, sdkEnabled))
        readyCallback?.invoke(feature.createPerformanceConfig(datadogConfiguration, sdkEnabled))
    }

    override suspend fun setReadyCallback(onReady: (SdkConfiguration) -> Unit) {
        readyCallback = onReady
        // Before initialize, config is null, so this only stores the callback and leaves the lazy
        // members untouched.
        config?.let { onReady(feature.createPerformanceConfig(it, sdkEnabled)) }
    }

    override suspend fun setInternalReadyCallback(onReady: (SdkConfiguration) -> Unit) {
        internalReadyCallback = onReady
        config?.let { onReady(feature.createSdkConfig(it, sdkEnabled)) }
    }

}

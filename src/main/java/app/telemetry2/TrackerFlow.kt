/*
 * Contract for starting telemetry and registering callbacks that receive the resulting
 * SdkConfiguration.
 */
package app.telemetry2

import android.app.Application
import app.logs.SdkConfiguration
import datadog.config.DatadogConfiguration

interface TrackerFlow {

    fun initialize(
        application: Application,
        datadogConfiguration: DatadogConfiguration,
        sdkEnabled: Boolean,
    )

    suspend fun setReadyCallback(onReady: (SdkConfiguration) -> Unit)

    suspend fun setInternalReadyCallback(onReady: (SdkConfiguration) -> Unit)

    companion object {
        // Exposes the SdkFacadeImpl singleton as the shared instance.
        val implementation: TrackerFlow = SdkFacadeImpl
    }

}

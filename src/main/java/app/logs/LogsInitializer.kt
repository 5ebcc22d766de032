/*
 * Builds a logs tracking feature from a configuration and registers it with the SDK core.
 */
package app.logs

import core.SdkCore
import feature.FeatureSdkCore
import tracking.LogsTrackingFeature

object LogsInitializer {

    @JvmStatic
    fun initialize(
        logsConfiguration: LogsConfiguration,
        sdkCore: SdkCore
    ) {
        // The core must also be a FeatureSdkCore, or this cast throws.
        val logsTrackingFeature =
            LogsTrackingFeature(
                sdkCore as FeatureSdkCore,
                logsConfiguration.customEndpointUrl,
                logsConfiguration.eventMapper
            )

        sdkCore.registerFeature(logsTrackingFeature)
    }
}

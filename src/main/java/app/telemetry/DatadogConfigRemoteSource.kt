/*
 * Builds a telemetry configuration from experiment feature variables, or returns null when the
 * feature flag is off or any variable is missing. The experiment manager defaults to one resolved
 * from the global Koin context, so that context must be started before this class is built without
 * an explicit manager.
 */
package app.telemetry

import app.exchange.FeatureFlag.PlatformDatadog
import app.exchange.FeatureFlag.PlatformDatadog.PlatformDatadogParams
import datadog.config.DatadogConfiguration
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

class DatadogConfigRemoteSource(
    private val experimentManager: ExperimentManager = GlobalContext.get().get(),
    private val versionName: String
) {

    /**
     * Each variable is cast with as?, so a value of the wrong type becomes null instead of
     * throwing.
     */
    fun loadRemoteConfiguration(): DatadogConfiguration? =
        experimentManager.takeIf { it.isFeatureEnabled(PlatformDatadog) }
            ?.let {
                val applicationId = it.getFeatureVariable(
                    PlatformDatadog,
                    PlatformDatadogParams.PlatformDatadogApplicationId
                ) as? String
                val clientToken = it.getFeatureVariable(
                    PlatformDatadog,
                    PlatformDatadogParams.PlatformDatadogClientToken
                ) as? String
                val sampleRate = it.getFeatureVariable(
                    PlatformDatadog,
                    PlatformDatadogParams.PlatformDatadogSampleRate
                ) as? Int

                // A blank id or token counts as missing, as does a null sample rate.
                if (applicationId.isNullOrBlank() || clientToken.isNullOrBlank() || sampleRate == null) null
                else DatadogConfiguration(
                    appid = applicationId,
                    clientToken = clientToken,
                    rumSampleRate = sampleRate,
                    versionName = versionName
                )
            }

}

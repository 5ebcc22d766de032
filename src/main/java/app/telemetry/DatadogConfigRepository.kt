/*
 * Chooses the configuration for telemetry setup and caches any complete remote result in
 * preferences, so later calls can fall back to it when the remote flag is off or incomplete.
 */
package app.telemetry

import datadog.config.DatadogConfiguration

class DatadogConfigRepository(
    private val datadogPreferences: DatadogPreferences,
    private val datadogConfigRemoteSource: DatadogConfigRemoteSource,
    private val versionName: String
) : DatadogConfigSource {

    // Remote configuration wins; otherwise the stored one, then the built-in defaults.
    override fun provideConfiguration(): DatadogConfiguration =
        datadogConfigRemoteSource.loadRemoteConfiguration()?.also {
            datadogPreferences.saveConfiguration(it)
        } ?: try {
            // If nothing is stored, the defaults are returned without being saved; only the
            // failure path below writes them.
            datadogPreferences.loadConfiguration() ?: createDefaultConfiguration()
        } catch (e: Exception) {
            createDefaultConfiguration().also {
                datadogPreferences.saveConfiguration(it)
            }
        }

    private fun createDefaultConfiguration(): DatadogConfiguration = DatadogConfiguration(
        appid = DEFAULT_APP_ID,
        clientToken = DEFAULT_CLIENT_TOKEN,
        rumSampleRate = DEFAULT_SAMPLE_RATE,
        versionName = versionName
    )

    companion object {
        private const val DEFAULT_APP_ID = "<DATADOG_APPLICATION_ID>"
        private const val DEFAULT_CLIENT_TOKEN = "<DATADOG_CLIENT_TOKEN>"
        // Sample rate used when neither a remote nor a stored value is available.
        private const val DEFAULT_SAMPLE_RATE = 8
    }
}

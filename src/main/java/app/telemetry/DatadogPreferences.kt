/*
 * Persists one telemetry configuration object under a single fixed key, in a preferences store
 * that Koin resolves by qualifier.
 */
package app.telemetry

import datadog.config.DatadogConfiguration
import app.tags.NamedTagL as PreferencesQualifier
import org.koin.core.context.GlobalContext
import prefs.storage.PrefsStore

class DatadogPreferences(
    private val preferences: PrefsStore = GlobalContext.get().get(PreferencesQualifier)
) {

    /**
     * Returns null when nothing has been saved under the key yet.
     */
    fun loadConfiguration(): DatadogConfiguration? =
        preferences.get(DATADOG_CONFIGURATION_KEY, null, DatadogConfiguration::class.java)

    /**
     * Each save overwrites the previously stored configuration.
     */
    fun saveConfiguration(datadogConfiguration: DatadogConfiguration) =
        preferences.put(
            key = DATADOG_CONFIGURATION_KEY,
            value = datadogConfiguration,
            objClass = DatadogConfiguration::class.java
        )

    companion object {
        private const val DATADOG_CONFIGURATION_KEY: String = "DATADOG_CONFIGURATION_KEY"
    }
}

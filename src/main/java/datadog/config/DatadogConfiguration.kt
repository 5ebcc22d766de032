/*
 * Holds the four settings used to set up Datadog; the custom toString prints every field,
 * clientToken included.
 */
package datadog.config

data class DatadogConfiguration(
    val appid: String,
    val clientToken: String,
    val rumSampleRate: Int,
    val versionName: String,
) {

    override fun toString(): String {
        return "DatadogConfiguration(appid=$appid, clientToken=$clientToken, rumSampleRate=$rumSampleRate, versionName=$versionName)"
    }
}

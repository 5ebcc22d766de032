/*
 * Holds app version, language and device details; the debug flag stays private.
 */
package experiment2

data class ExperimentResources(
    val versionName: String,
    val versionCode: Int,
    val language: String,
    val deviceId: String,
    private val isDebugMode: Boolean
)

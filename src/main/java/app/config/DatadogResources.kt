/*
 * Supplies an app name string, choosing the debug variant when built with isDebug true.
 */
package app.config

class DatadogResources(private val isDebug: Boolean) {
    fun appName(): String = if (isDebug) "fever-android-debug" else "fever-android"

    companion object
}

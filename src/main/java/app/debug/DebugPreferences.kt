/*
 * Stores whether the debug tools' tracking is on, in private shared preferences; it reads false
 * until set.
 */
package app.debug

import android.content.Context

/** Settings of the app's debug tools, kept on the device. */
class DebugPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)

    fun isTrackingEnabled(): Boolean = preferences.getBoolean(KEY_TRACKING_ENABLED, false)

    fun setTrackingEnabled(enabled: Boolean) {
        // apply() updates the in-memory value at once and writes it to disk in the background, so
        // the next read already sees it.
        preferences.edit().putBoolean(KEY_TRACKING_ENABLED, enabled).apply()
    }

    private companion object {
        const val KEY_TRACKING_ENABLED = "tracking_enabled"
    }
}

package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The trackers' own preference file; AnalyticsManager empties it whenever it clears its data.
 */
class TrackerSharedPrefs(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val FILE_NAME = "tracker_prefs"
    }
}

package app.preferences

import app.tags.NamedTagL
import org.koin.core.context.GlobalContext
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/**
 * Persists feature overrides and app flags in preference storage.
 *
 * Storage:
 * - Stores per-feature override values keyed by feature key.
 * - Stores a first-launch marker.
 */
class FeatureStore(
    private val preferences: PrefsStore =
        GlobalContext.get().get<PrefsStore>(NamedTagL),
) {
    /**
     * Returns null when no override is stored, so callers can tell "unset" apart from an explicit
     * false.
     */
    fun getFeatureOverride(key: String): Boolean? =
        if (preferences.contains(key)) {
            // The default is never used here because the key is known to exist.
            preferences.getBoolean(key, false)
        } else {
            null
        }

    /**
     * An absent marker counts as a first launch.
     */
    fun isFirstLaunch(): Boolean = preferences.getBoolean(PrefKey.IS_FIRST_LAUNCH, true)

    fun removeFeatureOverride(key: String) {
        preferences.remove(key)
    }

    @Synchronized
    fun setFirstLaunch(isFirstLaunch: Boolean) {
        preferences.putBoolean(PrefKey.IS_FIRST_LAUNCH, isFirstLaunch)
    }

    fun setFeatureOverride(
        featureKey: String,
        isEnabled: Boolean,
    ) {
        preferences.putBoolean(featureKey, isEnabled)
    }
}

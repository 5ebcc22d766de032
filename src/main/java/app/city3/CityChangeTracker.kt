package app.city3

import app.tags.NamedTagL
import org.koin.core.context.GlobalContext
import logging.Logger
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

class CityChangeTracker(
    private val preferences: PrefsStore = GlobalContext.get().get(NamedTagL),
    private val logger: Logger = GlobalContext.get().get()
) : UserChangedCityUseCase {

    /**
     * Read once at construction. Later comparisons are made against this cached value.
     */
    private var currentCity: String? = preferences.getString(PrefKey.CURRENT_CITY_KEY)

    override fun hasCityChanged(): Boolean {
        val savedCity = preferences.getString(PrefKey.CURRENT_CITY_KEY)

        // Without a saved city this logs an error and reports no change; a first city saved after
        // none counts as a change.
        if(savedCity== null) {
            logger.logError(message = "The user doesn't have city set up")
            return false
        }

        return if (currentCity != savedCity) {
            // Remembering the new city means the same change is reported only once.
            currentCity = savedCity
            true
        } else
            false
    }
}

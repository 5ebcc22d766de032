package search

import app.filters4.FiltersSelected
import app.inject.putDebugValueLazy
import app.storage.KeyValueStore
import org.koin.core.context.GlobalContext
import visibility.DefaultVisibilityTrackingSession
import visibility.VisibilityTrackingSession

object SearchSessionManager {

    private const val STORE_SESSION_KEY = "search_session"

    /**
     * Retrieves the VisibilityTrackingSession for the search feature.
     *
     * @return The VisibilityTrackingSession for the search feature or a default instance if no session is found.
     */
    fun getSearchSession(): VisibilityTrackingSession {
        val defaultSession = DefaultVisibilityTrackingSession()

        // Reads the stored session from the KeyValueStore.
        val localValue = GlobalContext.get().get<KeyValueStore>().get(STORE_SESSION_KEY)
        // Anything stored under the key that is not a VisibilityTrackingSession, or nothing at
        // all, falls back to a new default session.
        return (localValue as? VisibilityTrackingSession) ?: defaultSession
    }

    /**
     * Clears the search session by saving empty values.
     */
    fun clearSession() {
        // With both values null the built string is empty, so a default session is stored.
        saveSession(null, null)
    }

    /**
     * Saves the search session based on the provided search query and filters.
     *
     * @param searchQuery The search query entered by the user.
     * @param filters The selected filters for the search.
     */
    fun saveSession(searchQuery: String?, filters: FiltersSelected?) {
        // The session is built lazily from the query and filters captured in this call.
        STORE_SESSION_KEY.putDebugValueLazy {
            // Building the session string from the search query and filters
            val sessionString = listOf(
                searchQuery.takeIf { it?.isNotEmpty() == true }?.let { "query:$it" },
                filters?.category?.let { "category:${it.categoryId}" },
                filters?.date?.let { "date:$it" },
                filters?.sort?.let { "sort:$it" }
            ).filterNotNull().joinToString("|")
            // Creating a VisibilityTrackingSession instance with the built session string.
            return@putDebugValueLazy if (sessionString.isEmpty()) DefaultVisibilityTrackingSession() else VisibilityTrackingSession(
                sessionString
            )
        }
    }
}

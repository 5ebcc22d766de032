/*
 * Runs the user sync on the IO dispatcher. It first turns OneSignal push on when the cached
 * preferences allow it, then fetches the installation and saves preferences at the same time.
 */
package user.installation

import app.consent.UserPreferencesRepository
import app.visibility.OneSignalService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class UserSyncCoordinator(
    private val tortaRiaHandler: TortaRiaHandler,
    private val userPreferencesHandler: UserPreferencesHandler,
    private val oneSignalService: OneSignalService,
    private val userPreferencesRepository: UserPreferencesRepository = GlobalContext.get().get()
) {
    suspend fun syncUserPreferences(userId: String, isGDPRAccepted: Boolean) {
        withContext(Dispatchers.IO) {
            // This only ever enables push. A false cached value does not disable it.
            if (userPreferencesRepository.getCachedPreferences().pushNotifications()) {
                oneSignalService.setPushEnabled(true)
            }
            // withContext returns only after both launched jobs finish. If one throws, the other
            // is cancelled and the exception reaches the caller.
            launch {
                tortaRiaHandler.fetchTortaRia()
            }
            launch {
                userPreferencesHandler.saveUserPreferences(userId, isGDPRAccepted)
            }
        }
    }
}

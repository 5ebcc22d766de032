/*
 * Brings the local push-notification toggle in line with the user's stored preferences.
 */
package user.installation

import app.consent.UserPreferencesRepository
import domain.UserPreferences
import app.network.result.onSuccessSuspend
import app.notifications2.NotificationToggle
import org.koin.core.context.GlobalContext

class UserPreferencesHandler(
    private val userPreferencesRepository: UserPreferencesRepository = GlobalContext.get().get(),
    private val pushNotificationSubscriber: NotificationToggle = GlobalContext.get().get()
) {

    suspend fun saveUserPreferences(userId: String, isGDPRAccepted: Boolean) {
        if (isGDPRAccepted) {
            // Accepting consent turns both pushes and emails on, whatever the user chose before.
            // The toggle then follows the preferences returned by the update, not the values sent.
            userPreferencesRepository.updatePreferences(
                userId,
                UserPreferences(
                    pushes = true,
                    emails = true
                )
            ).onSuccessSuspend { preferences ->
                pushNotificationSubscriber.setEnabled(preferences.pushNotifications())
            }
        } else {
            // Without consent nothing is written. The existing preferences are only read to set
            // the toggle.
            userPreferencesRepository.getPreferences(userId).onSuccessSuspend { preferences ->
                pushNotificationSubscriber.setEnabled(preferences.pushNotifications())
            }
        }
    }
}

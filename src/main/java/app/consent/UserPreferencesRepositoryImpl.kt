/*
 * Keeps a local NotificationPreferences store in step with a remote preferences service. Remote
 * reads and writes go through the service. On success, the returned preferences are written into
 * the local store and then handed back. On error, only the message is forwarded and the store is
 * left untouched. The cached read rebuilds preferences from the store, so it reflects the last
 * successful remote call or whatever the store held before.
 */
package app.consent

import domain.UserPreferences
import notifications.NotificationPreferences
import user.preferences.UserPreferencesRepository as UserPreferencesService
import app.network.result.Result

class UserPreferencesRepositoryImpl(
    private val service: UserPreferencesService,
    private val preferences: NotificationPreferences
) : UserPreferencesRepository {

    private fun readPreferences(notificationPreferences: NotificationPreferences): UserPreferences {
        return UserPreferences(
            notificationPreferences.isPushesEnabled(),
            notificationPreferences.isEmailsEnabled()
        )
    }

    private fun writePreferences(
        notificationPreferences: NotificationPreferences,
        userPreferences: UserPreferences
    ) {
        notificationPreferences.setPushesEnabled(userPreferences.pushes)
        notificationPreferences.setEmailsEnabled(userPreferences.emails)
    }

    override suspend fun getPreferences(userId: String): Result<UserPreferences> {
        val result = service.getPreferences(userId)
        when (result) {
            is Result.Success -> {
                // The store is written before returning, so a later getCachedPreferences matches
                // what the server just sent.
                writePreferences(preferences, result.unwrap())

                return Result.Success(result.unwrap())
            }
            is Result.Error -> {
                return Result.Error(result.errorMessage)
            }
        }
    }

    override suspend fun updatePreferences(
        userId: String,
        userPreferences: UserPreferences
    ): Result<UserPreferences> {
        val result = service.setPreferences(userId, userPreferences)
        when (result) {
            is Result.Success -> {
                writePreferences(preferences, result.unwrap())
                return Result.Success(result.unwrap())
            }
            is Result.Error -> {
                return Result.Error(result.errorMessage)
            }
        }
    }

    override fun getCachedPreferences(): UserPreferences {
        return readPreferences(preferences)
    }

    override suspend fun updateConsent(
        userId: String,
        consent: Boolean
    ): Result<UserPreferences> {
        // Consent goes in the first slot, the one readPreferences fills from the pushes flag.
        // Emails keeps its locally stored value, so only pushes can change here.
        return updatePreferences(
            userId,
            UserPreferences(consent, preferences.isEmailsEnabled())
        )
    }
}

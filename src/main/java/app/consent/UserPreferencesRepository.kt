/*
 * Contract for fetching and updating a user's preferences through suspending calls wrapped in
 * Result, with a synchronous cached read and a consent-only update.
 */
package app.consent

import domain.UserPreferences
import app.network.result.Result

interface UserPreferencesRepository {
    suspend fun getPreferences(userId: String): Result<UserPreferences>
    suspend fun updatePreferences(
        userId: String,
        userPreferences: UserPreferences
    ): Result<UserPreferences>
    fun getCachedPreferences(): UserPreferences
    suspend fun updateConsent(userId: String, consent: Boolean): Result<UserPreferences>
}

/*
 * Declares suspending reads and writes of one user's preferences, each returning its outcome
 * wrapped in Result.
 */
package user.preferences

import app.network.result.Result
import domain.UserPreferences

interface UserPreferencesRepository {

    suspend fun getPreferences(userId: String): Result<UserPreferences>

    suspend fun setPreferences(
        userId: String,
        userPreferences: UserPreferences,
    ): Result<UserPreferences>

}

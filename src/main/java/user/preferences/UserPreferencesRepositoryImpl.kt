/*
 * Reads and writes a user's preferences through UserPreferencesApi, running each request inside
 * BaseService's apiCall. Outgoing preferences are converted with toUserPreferencesDto, and every
 * response is mapped with toConsentPreferences before it is returned.
 */
package user.preferences

import app.network.result.Result
import domain.UserPreferences
import app.network.service.BaseService
import com.jalverex.fever.data.user.data.api.UserPreferencesApi
import usermapping.toConsentPreferences
import usermapping.toUserPreferencesDto

class UserPreferencesRepositoryImpl(
    private val userPreferencesApi: UserPreferencesApi
) : BaseService(), UserPreferencesRepository {

    override suspend fun getPreferences(userId: String): Result<UserPreferences> = apiCall {
        userPreferencesApi.getPreferences(userId).toConsentPreferences()
    }

    override suspend fun setPreferences(
        userId: String,
        userPreferences: UserPreferences,
    ): Result<UserPreferences> = apiCall {
        // The returned value is built from the server's response, not from the userPreferences
        // passed in.
        userPreferencesApi.setPreferences(
            userId,
            userPreferences.toUserPreferencesDto()
        ).toConsentPreferences()
    }

}

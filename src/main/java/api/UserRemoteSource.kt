/*
 * Sends user-profile and account requests to UserApi for the UserProfileApi interface. Every
 * method runs its request through apiCall on the injected ioDispatcher and returns the resulting
 * Result.
 */
package api

import com.jalverex.fever.data.api.UserApi
import com.jalverex.fever.data.model.user.DeleteAccountRequestBody
import com.jalverex.fever.data.model.user.RequestArchiveResponse
import com.jalverex.fever.home.profile.data.UserProfileDTO
import app.api.UserProfileApi
import kotlinx.coroutines.CoroutineDispatcher
import app.network.result.Result
import app.network.service.BaseService

class UserRemoteSource(
    private val userApi: UserApi,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseService(), UserProfileApi {

    override suspend fun updateUserProfile(
        userId: String,
        email: String?,
        birthday: String?,
        gender: String?
    ): Result<UserProfileDTO> {
        // Only email, birthday and gender go into the body, each passed as given, so a null
        // argument stays null in the DTO.
        val userProfileToUpdate = UserProfileDTO(
            email = email,
            birthday = birthday,
            gender = gender
        )
        return apiCall(ioDispatcher) {
            userApi.setUserProfile(
                userId = userId,
                userProfileToUpdate
            )
        }
    }

    /**
     * Request an account deletion
     */
    override suspend fun requestAccountDeletion(userId: String, deletionReason: String): Result<Unit> =
        apiCall(ioDispatcher) {
            // The reason goes in the request body, and the userId is a separate argument.
            userApi.setRequestDeletion(userId, DeleteAccountRequestBody(deletionReason))
        }

    /**
     * The return type is inferred from what apiCall returns for this request.
     */
    override suspend fun setCityForUser(userId: String, cityId: String) =
        apiCall(ioDispatcher) {
            userApi.setCityForUser(userId, cityId)
        }

    override suspend fun setRequestArchive(userId: String) = apiCall(ioDispatcher) {
        userApi.setRequestArchive(userId)
    }
}

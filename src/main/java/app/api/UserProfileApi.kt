/*
 * Suspending user profile contract: profile update, city choice, an account deletion request and
 * an archive request, all keyed by a String user id.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.api.UserApi
import com.jalverex.fever.data.model.user.RequestArchiveResponse
import com.jalverex.fever.home.profile.data.UserProfileDTO

interface UserProfileApi {

    /**
     * email, birthday and gender are all nullable, and the updated profile comes back as
     * UserProfileDTO.
     */
    suspend fun updateUserProfile(
        userId: String,
        email: String?,
        birthday: String?,
        gender: String?
    ): Result<UserProfileDTO>

    /**
     * The result type is CityResponse, nested in UserApi.
     */
    suspend fun setCityForUser(userId: String, cityId: String): Result<UserApi.CityResponse>

    /**
     * deletionReason is required, and the result carries no data.
     */
    suspend fun requestAccountDeletion(userId: String, deletionReason: String): Result<Unit>

    suspend fun setRequestArchive(userId: String): Result<RequestArchiveResponse>
}

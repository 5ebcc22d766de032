/*
 * Declares suspending user calls that return Result. They load the user or a user token, update
 * profile fields, and delete the account with a stated reason.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.login.model.User
import gender.Gender

interface UserProfileApi {
    suspend fun getUser(): Result<User>
    suspend fun getUserToken(): Result<String>
    /**
     * email, birthday and gender each default to null, so any of them can be left out of a call.
     */
    suspend fun setUserProfile(
        userId: String,
        email: String? = null,
        birthday: String? = null,
        gender: Gender? = null
    ): Result<User>

    suspend fun deleteAccount(deletionReason: String): Result<String?>
}

/*
 * Suspending login contract with three calls: a check that an email exists, login by a LoginType
 * with a request body, and login from a user id plus user token. The login calls yield a
 * LoginResult through Result.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.data.model.login.LoginResult
import login.LoginType

interface LoginApi2 {
    suspend fun checkEmailExists(email: String): Result<Boolean>

    suspend fun login(loginType: LoginType, loginRequestBody: LoginRequestBody): Result<LoginResult>

    suspend fun loginWithToken(userId: String, userToken: String): Result<LoginResult>
}

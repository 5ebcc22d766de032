/*
 * Declares suspending login calls that return Result. One checks whether an email exists; the
 * other logs in with a LoginType passed alongside a request body.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.data.model.login.LoginResult
import login.LoginType

interface LoginApi2 {
    suspend fun checkEmailExists(email: String): Result<Boolean>
    suspend fun login(
        loginType: LoginType,
        loginRequestBody: LoginRequestBody
    ): Result<LoginResult>
}

/*
 * Wraps the login calls of LoginApi as Result values for the login layer by implementing LoginApi2
 * on top of BaseService. Each method runs its request through apiCall. The token and social logins
 * then use mapSuspend to turn the response into a LoginResult holding a SocialUser. Apart from the
 * injected api, no state is kept between calls.
 */
package api

import app.api.LoginApi2
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.service.BaseService
import login.LoginType
import com.jalverex.fever.data.api.LoginApi
import com.jalverex.fever.data.login.data.model.body.RenreLixBody
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.data.model.login.LoginResult
import kotlinx.coroutines.Dispatchers
import app.login.model.SocialLoginType
import app.login.model.SocialUser

class LoginRepository(
    private val api: LoginApi,
) : BaseService(), LoginApi2 {

    /**
     * Logs in with a one-time token. The SocialUser id comes from the response's user, and `!!`
     * throws if that id is null. The social type is always EMAIL and socialAccessToken stays null.
     */
    override suspend fun loginWithToken(userId: String, token: String): Result<LoginResult> {
        return apiCall {
            api.loginByOneTime(
                RenreLixBody(
                    userId = userId,
                    token = token,
                )
            )
        }.mapSuspend { loginResponse ->
            LoginResult(
                socialUser = SocialUser(
                    id = loginResponse.user.id!!,
                    socialType = SocialLoginType.EMAIL,
                    accessToken = loginResponse.accessToken,
                    refreshToken = loginResponse.refreshToken,
                    user = loginResponse.user,
                    socialAccessToken = null,
                ),
                newUser = loginResponse.isNewUser,
                onboarded = loginResponse.isOnboarded
            )
        }
    }

    /**
     * Existence is judged by whether requestOtp succeeds. A success gives true, an error keeps its
     * message and exception, and any other Result case becomes a bare Result.Error.
     */
    override suspend fun checkEmailExists(email: String): Result<Boolean> {
        return when (val response = apiCall { api.requestOtp(LoginApi.RequestOtpBody(email)) }) {
            is Result.Success -> Result.Success(true)
            is Result.Error -> Result.Error(response.errorMessage, response.exception)
            else -> Result.Error()
        }
    }

    /**
     * Here the SocialUser id and socialAccessToken come from the request body, not the response.
     * The social type is derived from loginType.
     */
    override suspend fun login(
        loginType: LoginType,
        loginRequestBody: LoginRequestBody,
    ): Result<LoginResult> {
        // Unlike loginWithToken, this passes Dispatchers.IO to apiCall.
        return apiCall(Dispatchers.IO) {
            api.login(loginType.type, loginRequestBody)
        }.mapSuspend { loginResponse ->
            LoginResult(
                socialUser = SocialUser(
                    id = loginRequestBody.id,
                    socialType = SocialLoginType.fromLoginType(loginType),
                    accessToken = loginResponse.accessToken,
                    refreshToken = loginResponse.refreshToken,
                    user = loginResponse.user,
                    socialAccessToken = loginRequestBody.authToken,
                ),
                newUser = loginResponse.isNewUser,
                onboarded = loginResponse.isOnboarded
            )
        }
    }
}

/*
 * Forwards login calls to the remote login service and, when a login succeeds, stores the returned
 * tokens and user locally. The full login also hands the user id to user support, logging,
 * analytics and visibility tracking. Email checks pass straight through without touching local
 * state.
 */
package app.data.repository

import analytics.AnalyticsTracker
import visibility.VisibilityTracking
import app.api.LoginApi2 as LoginService
import app.network.result.Result
import app.network.result.handle
import app.network.result.mapSuspend
import app.network.result.onSuccessSuspend
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.data.model.login.LoginResult
import app.tags.NamedTagL as PreferencesQualifier
import event.LoginEvent
import login.LoginType
import logging.Logger
import org.koin.mp.KoinPlatformTools
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences
import user.UserDataApi
import usersupport.UserSupportModule

/**
 * Any collaborator not passed in is resolved from the default Koin context when the repository is
 * constructed. The preferences store is the one bound under PreferencesQualifier.
 */
open class LoginRepository(
    private val loginService: LoginService,
    private val appPreferences: SessionPreferences = KoinPlatformTools.defaultContext().get()
        .get<SessionPreferences>(),
    private val feverPreferences: PrefsStore = KoinPlatformTools.defaultContext().get()
        .get<PrefsStore>(PreferencesQualifier),
    private val userSupportModule: UserSupportModule = UserSupportModule.getInstance(),
    private val logger: Logger = KoinPlatformTools.defaultContext().get()
        .get<Logger>(),
    private val trackingService: AnalyticsTracker = KoinPlatformTools.defaultContext().get()
        .get<AnalyticsTracker>()
) : app.remote.api.LoginApi2,
    UserDataApi {

    override suspend fun loginWithToken(
        userId: String,
        userToken: String
    ): Result<Unit> {
        val result = loginService.loginWithToken(userId, userToken)
        // The block runs with the login payload and writes the access token, refresh token, social
        // id and login type before saving the user.
        result.handle { login ->
            feverPreferences.putString(PrefKey.ACCESS_TOKEN_KEY, login.socialUser.accessToken)
            feverPreferences.putString(PrefKey.REFRESH_TOKEN_KEY, login.socialUser.refreshToken)
            feverPreferences.putString(PrefKey.SOCIAL_USER_ID_KEY, login.socialUser.id)
            feverPreferences.putString(PrefKey.LOGIN_TYPE_KEY, login.socialUser.socialType.type)
            appPreferences.saveUser(login.socialUser.user)
        }
        // The payload is mapped to Unit, so callers learn only whether the token login succeeded.
        return result.mapSuspend { }
    }

    override suspend fun checkEmailExists(email: String): Result<Boolean> =
        loginService.checkEmailExists(email)

    override suspend fun login(
        loginType: LoginType,
        loginRequestBody: LoginRequestBody
    ): Result<LoginResult> =
        loginService.login(loginType, loginRequestBody)
            .onSuccessSuspend { loginResult ->
                feverPreferences.putString(PrefKey.ACCESS_TOKEN_KEY, loginResult.socialUser.accessToken)
                feverPreferences.putString(PrefKey.REFRESH_TOKEN_KEY, loginResult.socialUser.refreshToken)
                feverPreferences.putString(PrefKey.SOCIAL_USER_ID_KEY, loginResult.socialUser.id)
                // Unlike the token login, this path stores the social access token and not the
                // login type.
                feverPreferences.putString(PrefKey.SOCIAL_ACCESS_TOKEN, loginResult.socialUser.socialAccessToken)
                // A null first name or email is sent to user support as an empty string.
                userSupportModule.userManager().setUser(
                    LoginEvent(
                        loginResult.socialUser.user.id,
                        loginResult.socialUser.user.firstName ?: "",
                        loginResult.socialUser.user.email ?: ""
                    )
                )

                // The user is changed in place before saving. With a null or empty birthday in the
                // response, the stored birthday is copied in, so saveUser receives it rather than
                // the blank value.
                if (loginResult.socialUser.user.birthday.isNullOrEmpty()) {
                    loginResult.socialUser.user.birthday =
                        feverPreferences.getString(PrefKey.USER_BIRTHDAY)
                }
                if (loginResult.socialUser.user.gender.isNullOrEmpty()) {
                    loginResult.socialUser.user.gender =
                        feverPreferences.getString(PrefKey.USER_GENDER)
                }

                // The logger, the saved user and analytics are updated only after the birthday and
                // gender fill-ins, so the saved user already carries those values.
                logger.setUserId(loginResult.socialUser.user.id)
                appPreferences.saveUser(loginResult.socialUser.user)
                trackingService.setUserId(loginResult.socialUser.user.id)
                // Failures of the visibility tracker are ignored
                runCatching {
                    // VisibilityTracking is looked up here at login time. If the lookup or
                    // setUserId throws, runCatching swallows it, and every earlier write has
                    // already happened.
                    val tracking = KoinPlatformTools.defaultContext().get()
                        .get<VisibilityTracking>()

                    loginResult.socialUser.user.id.let {
                        tracking.setUserId(it)
                    }
                }
            }
}

/*
 * Runs social login and logout through a SocialNetworkStrategy that supplies the network and view
 * model for each SocialNetworkType. Both actions first report the backend environment, then
 * delegate to the network. Login results update stored profile data before reaching the one
 * registered callback.
 */
package account.login

import app.network.result.Result
import auth.LoginType
import buildconfig.BuildConfigProvider
import com.jalverex.fever.data.model.login.LoginRequestBody
import repository.SocialNetworkRepository
import session.SessionPreferences
import social.SocialNetworkType
import socialnetwork.Environment
import socialnetwork.SocialNetworkViewModel
import strategy.SocialNetworkStrategy

class SocialLoginManager(
    private val socialNetworkStrategy: SocialNetworkStrategy,
    private val appPreferences: SessionPreferences,
    private val buildConfigProvider: BuildConfigProvider
) : SocialNetworkRepository {

    /**
     * Holds at most one listener. setLoginCallback replaces it, and login results are forwarded
     * only while it is non-null.
     */
    private var loginCallback: ((LoginType, Result<LoginRequestBody>) -> Unit)? = null

    // Tells the network's view model which backend environment is in use.
    private fun trackLoginAttempt(type: SocialNetworkType) {
        val socialNetworkViewModel: SocialNetworkViewModel? = socialNetworkStrategy.getViewModel(type)

        // Production builds report Live only when the stored debug endpoint matches that URL
        // exactly, and Custom otherwise. Other builds always report Development. No event is sent
        // if the view model is null.
        if (buildConfigProvider.isProduction()) {
            if (appPreferences.getDebugEndpoint() == "https://api.service.example/") {
                socialNetworkViewModel?.sendEvent(Environment.Live)
            } else {
                socialNetworkViewModel?.sendEvent(Environment.Custom)
            }
        } else {
            socialNetworkViewModel?.sendEvent(Environment.Development)
        }
    }

    private fun saveFacebookLoginDetails(result: Result<LoginRequestBody>) {
        (result as? Result.Success<LoginRequestBody>)?.unwrap()?.also { loginRequestBody ->
            (loginRequestBody as? LoginRequestBody.FacebookLoginRequestBody)?.apply {
                // An empty birthday and a gender of "u" are not written, so previously stored
                // values stay.
                if (this.birthday.isNotEmpty()) {
                    appPreferences.setUserBirthday(this.birthday)
                }
                if (this.gender != "u") {
                    appPreferences.setUserGender(this.gender)
                }
            }
        }
    }

    /**
     * The environment event goes out before login starts. Each result is saved before the callback
     * sees it.
     */
    override fun login(type: SocialNetworkType) = trackLoginAttempt(type).also {
        socialNetworkStrategy.getNetwork(type).login { loginType, resultBody ->
            saveFacebookLoginDetails(resultBody)
            loginCallback?.invoke(loginType, resultBody)
        }
    }

    override fun logout(type: SocialNetworkType) = trackLoginAttempt(type).also {
        socialNetworkStrategy.getNetwork(type).logout()
    }

    override fun removeLoginCallback(callback: (LoginType, Result<LoginRequestBody>) -> Unit) {
        // Clears only when the given callback equals the registered one, so removing an old
        // listener keeps a newer one.
        if (loginCallback == callback) {
            loginCallback = null
        }
    }

    override fun setLoginCallback(callback: (LoginType, Result<LoginRequestBody>) -> Unit) {
        loginCallback = callback
    }
}

/*
 * Runs Facebook login on the current activity and reports a Result<LoginRequestBody> tagged
 * LoginType.FACEBOOK. login registers this object for activity results, starts the login with the
 * email permission, and attaches a callback to callbackManager. When the Facebook request code
 * arrives, onActivityResult unregisters and forwards the result to callbackManager, which then
 * calls that callback. On success, FacebookAccountFinder fetches the profile. Cancel and error
 * both give Result.Error.
 */
package facebook.login

import activity.result.ActivityResultHandler
import activity.result.SocialNetworkClientCallbackRegister
import android.content.Intent
import app.login.LoginType
import app.network.result.Result
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jalverex.fever.data.model.login.LoginRequestBody
import social.network.SocialNetworkClient
import social.network.SocialNetworkClientLifecycle

internal class FacebookSocialNetworkClient(
    private val loginManager: LoginManager,
    private val socialNetworkClientLifecycle: SocialNetworkClientLifecycle,
    private val socialNetworkClientCallbackRegister: SocialNetworkClientCallbackRegister,
    private val facebookAccountFinder: FacebookAccountFinder,
) : SocialNetworkClient, ActivityResultHandler {

    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    private val permissions: List<String> by lazy { listOf("email") }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code of the Facebook login flow
        if (requestCode == 64206) {
            // Unregistering before forwarding means each login call stays registered for only one
            // matching activity result.
            socialNetworkClientCallbackRegister.unregister()
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun login(
        callback: (LoginType, Result<LoginRequestBody>) -> Unit,
    ) {
        val activity = socialNetworkClientLifecycle.getActivity()
        // Without an activity the login screen cannot open, so the caller gets an error at once
        // and nothing is registered.
        if (activity == null) {
            callback(LoginType.FACEBOOK, Result.Error())
        } else {
            socialNetworkClientCallbackRegister.register(this)

            loginManager.logInWithReadPermissions(activity, permissions)
            loginManager.registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {

                    override fun onCancel() {
                        callback(LoginType.FACEBOOK, Result.Error())
                    }

                    override fun onError(error: FacebookException) {
                        callback(LoginType.FACEBOOK, Result.Error())
                    }

                    // The caller's callback runs only after the profile request finishes, not at
                    // the moment login succeeds.
                    override fun onSuccess(loginResult: LoginResult) {
                        facebookAccountFinder.fetchUserProfile(loginResult) { response ->
                            callback(LoginType.FACEBOOK, response)
                        }
                    }
                },
            )
        }
    }

    override fun logout() {
        loginManager.logOut()
    }
}

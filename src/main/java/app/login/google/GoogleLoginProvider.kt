package app.login.google

import com.jalverex.fever.app.login.ActivityHelper
import com.jalverex.fever.app.login.LoginProvider
import com.jalverex.fever.app.login.model.LoginType
import com.jalverex.fever.app.network.result.Result
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * External login provider for Google.
 *
 * @property googleSignInClient to handle the login process
 * @property googleApiAvailability to check if Google Play Services are available
 * @property socialNetworkClientLifecycle which wraps the Activity context we need to check if Google Play Services are available.
 * @property googleAccountFinder to get the account information from the login process
 */
class GoogleLoginProvider(
    private val googleSignInClient: GoogleSignInClient,
    private val googleApiAvailability: GoogleApiAvailability,
    private val socialNetworkClientLifecycle: ActivityHelper,
    private val googleAccountFinder: GoogleSignInResolver,
) : LoginProvider {

    /**
     * Check if Google Play Services are available in the user's device.
     * If so we will be able to call the login screen. If not and the error can be resolved by the user we will show an error dialog.
     */
    private fun isPlayServicesAvailable(): Boolean {
        // Without a live activity the check cannot run, so Play Services are treated as
        // unavailable.
        val activity = socialNetworkClientLifecycle.activity ?: return false
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        return if (resultCode == ConnectionResult.SUCCESS) {
            true
        } else {
            // A dialog is shown only for user-resolvable errors; either way this returns false, so
            // login reports an error right away.
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(
                    activity,
                    resultCode,
                    PLAY_SERVICES_RESOLUTION_REQUEST
                )?.show()
            }
            false
        }
    }

    /**
     * Login interface
     * @param callback lambda with [LoginType] and a [Result] wrapping a [LoginRequestBody] object to be consumed once it's completed.
     */
    override fun login(callback: (loginType: LoginType, result: Result<LoginRequestBody>) -> Unit) {
        if (isPlayServicesAvailable()) {
            // The handler is set before launching so the sign-in result cannot arrive with no
            // handler in place.
            socialNetworkClientLifecycle.setActivityResultHandler { activityResult ->
                socialNetworkClientLifecycle.hideLoading()
                googleAccountFinder.signIn(activityResult) { response ->
                    callback(LoginType.GOOGLE, response)
                }

            }
            // If no launcher is available nothing is launched and the callback is never called.
            socialNetworkClientLifecycle.getActivityResultLauncher()?.launch(googleSignInClient.signInIntent)
        } else {
            // Every failure reaches the caller as a GOOGLE error with no detail.
            callback(LoginType.GOOGLE, Result.Error())
        }
    }

    /**
     * Logout from Google by signing out of the Google Sign In client
     */
    override fun logout() {
        // The returned task is not awaited, so sign-out may finish after this returns.
        googleSignInClient.signOut()
    }

    companion object {
        /**
         * Request code passed with the Play Services resolution dialog.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 2404
    }
}

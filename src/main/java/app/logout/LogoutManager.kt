package app.logout

import android.app.Activity
import android.content.Intent
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import session.SessionPreferences
import app.social.model.SocialNetwork
import component.AppComponent
import login.LoginType

/**
 * Ends the user's session: the stored session is dropped and the app starts again at the splash
 * screen on a cleared task. [sessionExpired] is true when the server no longer gave the user back;
 * the session is dropped the same way.
 */
class LogoutManager(private val appPreferences: SessionPreferences) {

    fun logout(activity: Activity, @Suppress("UNUSED_PARAMETER") sessionExpired: Boolean) {
        appPreferences.resetAndRestorePreferences()
        activity.startActivity(
            Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        activity.finish()
    }

    /** Drops the stored session, so the next sign-in starts clean. */
    fun logout() = appPreferences.resetAndRestorePreferences()

    /** Signs out of the social network of [loginType], if it is one, and drops the stored session. */
    fun logout(loginType: LoginType) {
        SocialNetwork.entries.firstOrNull { it.loginType == loginType }?.let { AppComponent.get().socialNetworkRepository().logout(it) }
        logout()
    }
}

/*
 * Keeps the login session in a preference store, taken from the Koin global context by default.
 * getStoredCredentials rebuilds credentials from stored keys, getAuthState reduces them to logged
 * in or out, and loginFromUrl reads an OAuth redirect's query parameters and writes the tokens and
 * provider on success.
 */
package login

import android.net.Uri
import app.tags.NamedTagL
import auth2.AuthState
import auth2.Credentials
import org.koin.core.context.GlobalContext
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import java.util.Locale

class PreferenceSessionRepository(
    private val preferences: PrefsStore = GlobalContext.get().get<PrefsStore>(NamedTagL)
) : SessionRepository {

    override fun getAuthState(): AuthState {
        val credentials = getStoredCredentials()
        // A missing credential set also gives LoggedOut: with credentials null each safe call
        // yields null, and isNullOrEmpty on null is true.
        return if (credentials?.accessToken.isNullOrEmpty() || credentials?.refreshToken.isNullOrEmpty() || credentials?.user == null) {
            AuthState.LoggedOut
        } else {
            AuthState.LoggedIn
        }
    }

    override fun getStoredCredentials(): Credentials? {
        val accessToken = preferences.getString(PrefKey.ACCESS_TOKEN_KEY)
        val refreshToken = preferences.getString(PrefKey.REFRESH_TOKEN_KEY)
        val loginType = preferences.getString(PrefKey.LOGIN_TYPE_KEY)
        val userStringData = preferences.getString(PrefKey.CURRENT_USER_KEY)
        // Access token, refresh token and user data must all be non-empty; only the login type may
        // be absent, and it then falls back to email.
        if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || userStringData.isNullOrEmpty()) return null
        return Credentials(accessToken, refreshToken, loginType ?: "email", userStringData)
    }

    override fun loginFromUrl(url: String): AuthState {
        // The browser flag is set before parsing, so it stays true even when the URL yields no
        // session or fails to parse.
        preferences.putBoolean(PrefKey.IS_SESSION_SET_FROM_BROWSER, true)
        return try {
            val oauthResponse = Uri.parse(url)
            val accessToken = oauthResponse.getQueryParameter("access_token") ?: ""
            val refreshToken = oauthResponse.getQueryParameter("refresh_token") ?: ""
            val loginType = oauthResponse.getQueryParameter("provider")
            val userStringData = oauthResponse.getQueryParameter("user") ?: ""
            // the user data is only checked for presence, it is not stored here
            val credentials = Credentials(accessToken, refreshToken, loginType ?: "email")
            if (userStringData.isNotEmpty() && credentials.isLoggedIn()) {
                preferences.putString(PrefKey.ACCESS_TOKEN_KEY, credentials.accessToken)
                preferences.putString(PrefKey.REFRESH_TOKEN_KEY, credentials.refreshToken)
                // Locale.ROOT keeps the lowercased provider the same whatever the device locale; a
                // missing provider is stored as email.
                preferences.putString(PrefKey.LOGIN_TYPE_KEY, credentials.providerType.lowercase(Locale.ROOT))
                AuthState.LoggedIn
            } else {
                AuthState.LoggedOut
            }
        } catch (e: Exception) {
            AuthState.LoggedOut
        }
    }
}

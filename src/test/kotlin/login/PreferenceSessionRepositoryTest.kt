/*
 * Checks how PreferenceSessionRepository turns a login URL and stored preference values into an
 * AuthState. It reads and writes through a SharedPrefsStore over the "session" preferences of the
 * Robolectric application, and the test reads that same store directly to see what the repository
 * saved.
 */
package login

import android.app.Application
import android.content.Context
import auth2.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.storage.PrefKey
import prefs.storage.SharedPrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceSessionRepositoryTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * store wrapper and repository.
     */
    private val prefs = SharedPrefsStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE),
    )
    private val session = PreferenceSessionRepository(prefs)

    @Test
    fun loginFromUrlStoresTokensOnlyWhenUserAndTokensArePresent() {
        // The URL has both tokens but no user, so the result is LoggedOut and no access token is
        // written.
        assertEquals(AuthState.LoggedOut, session.loginFromUrl("fever://login?access_token=a&refresh_token=r"))
        assertNull(prefs.getString(PrefKey.ACCESS_TOKEN_KEY))

        // Adding provider=GOOGLE and user=u1 makes the login count, and the provider is stored in
        // lower case as "google".
        val state = session.loginFromUrl("fever://login?access_token=a&refresh_token=r&provider=GOOGLE&user=u1")
        assertEquals(AuthState.LoggedIn, state)
        assertEquals("a", prefs.getString(PrefKey.ACCESS_TOKEN_KEY))
        assertEquals("google", prefs.getString(PrefKey.LOGIN_TYPE_KEY))
    }

    @Test
    fun authStateNeedsStoredUserBesidesTokens() {
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, "a")
        prefs.putString(PrefKey.REFRESH_TOKEN_KEY, "r")
        // Stored tokens alone still give LoggedOut.
        assertEquals(AuthState.LoggedOut, session.getAuthState())

        // A stored current user completes the state. With no login type stored, the credentials
        // report "email" as their provider type.
        prefs.putString(PrefKey.CURRENT_USER_KEY, "{\"id\":1}")
        assertEquals(AuthState.LoggedIn, session.getAuthState())
        assertEquals("email", session.getStoredCredentials()?.providerType)
    }
}

package session

import auth2.AuthState
import org.koin.core.context.GlobalContext

/**
 * Tells whether a user is signed in, from the session kept in [SessionPreferences].
 */
class UserSessionModule(
    private val preferences: () -> SessionPreferences = { GlobalContext.get().get() },
) {
    /** The current state, read anew on each call of the returned function. */
    fun authState(): () -> AuthState = { currentState() }

    fun authProvider(): AuthProvider = AuthProvider { currentState() }

    private fun currentState(): AuthState =
        if (preferences().session != null) AuthState.LoggedIn else AuthState.LoggedOut

    /** Checks the state for a url that came back from the browser login. */
    fun interface AuthProvider {
        fun checkAuth(url: String): AuthState
    }

    companion object {
        val instance: UserSessionModule = UserSessionModule()
    }
}

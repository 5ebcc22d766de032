package session.providers

import auth2.AuthState
import login.SessionRepository
import java.util.regex.Pattern

class AuthCallbackResolverImpl(private val userSessionRepository: SessionRepository) : AuthCallbackResolver {

    companion object {
        // regex for checking a string contains token info
        private val accessTokenPattern = Pattern.compile("(access_token=)(?=.*(refresh_token=))(?=.*(provider=))")
    }

    override fun resolve(url: String): AuthState {
        // Token login runs only for the app's callback scheme when access_token is followed later
        // by both refresh_token and provider, in any order; every other URL resolves to LoggedIn.
        return if (url.contains("sampleapp://callback") && accessTokenPattern.matcher(url).find())
            userSessionRepository.loginFromUrl(url)
        else AuthState.LoggedIn
    }

}

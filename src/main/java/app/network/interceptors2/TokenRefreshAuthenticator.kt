package app.network.interceptors2

import app.network.auth.RefreshTokenRepository
import com.jalverex.network.exceptions.NonAuthorizedException
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

class TokenRefreshAuthenticator(
    private val refreshTokenRepository: RefreshTokenRepository,
    private val feverPreferences: PrefsStore
) : Authenticator {

    companion object {
        private const val TOKEN_REQUEST_MAX_RETRY = 3
    }

    @Throws(NonAuthorizedException::class)
    override fun authenticate(route: Route?, response: Response): Request {
        // Each prior response is one earlier attempt, so the chain stops with
        // NonAuthorizedException once three exist. A request whose header is "True" never triggers
        // a refresh.
        if (response.request.header(HTTP_REFRESH_TOKEN_NOT_ALLOWED) == "True" || responseCount(response) >= TOKEN_REQUEST_MAX_RETRY) {
            throw NonAuthorizedException
        }
        // Concurrent 401s run one at a time. A caller that comes after another caller refreshed
        // the token sees a header that no longer matches and reuses the stored token instead of
        // refreshing again.
        return synchronized(this) {
            runBlocking {
                if (!isResponseTokenCurrent(response)) {
                    // The request used a token other than the stored one: retry with the access token stored in prefs
                    return@runBlocking withBearerToken(response.request, feverPreferences.getString(PrefKey.ACCESS_TOKEN_KEY) ?: "")
                }
                // Refresh the access token
                val refreshedAccessToken = refreshTokenRepository.getRefreshToken()
                // A null refresh result is sent as "Bearer " with an empty token.
                return@runBlocking withBearerToken(response.request, refreshedAccessToken ?: "")
            }
        }
    }

    /**
     * Only prior responses are counted, so the first 401 gives 0.
     */
    private fun responseCount(response: Response): Int {
        var result = 0
        var priorResponse = response.priorResponse

        while (priorResponse != null) {
            result++
            priorResponse = priorResponse.priorResponse
        }
        return result
    }

    /**
     * Compare access tokens in request Header & Preferences
     * @return true if request accessToken is equal to the one in prefs
     */
    private fun isResponseTokenCurrent(response: Response): Boolean {
        val accessTokenPrefs = feverPreferences.getString(PrefKey.ACCESS_TOKEN_KEY) ?: ""
        val accessTokenRequest = response.request.header(AUTHORIZATION_HEADER_KEY)
        return accessTokenRequest == "$BEARER_PREFIX_WITH_SPACE$accessTokenPrefs"
    }

    /**
     * Add Authorization header to the requets with the received value
     * @param request the request to which we want to update the token
     * @param accessToken the access token used in the request
     * @return request
     */
    private fun withBearerToken(request: Request, accessToken: String) = request
        .newBuilder()
        .header(AUTHORIZATION_HEADER_KEY, "$BEARER_PREFIX_WITH_SPACE$accessToken")
        .build()
}

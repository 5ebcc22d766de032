package app.network.auth

import com.jalverex.fever.data.api.RefreshTokenApi
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/**
 * Trades the stored refresh token for a new access token, which it stores and returns.
 */
class RefreshTokenRepository(
    private val refreshTokenApi: RefreshTokenApi,
    private val feverPreferences: PrefsStore,
) {
    /**
     * Null when no refresh token is stored or the server refuses it; the stored access token is
     * then left as it was.
     */
    suspend fun getRefreshToken(): String? {
        val refreshToken = feverPreferences.getString(PrefKey.REFRESH_TOKEN_KEY) ?: return null
        return runCatching { refreshTokenApi.refreshToken(RefreshTokenApi.RefreshBody(refreshToken)) }
            .getOrNull()
            ?.accessToken
            ?.also { feverPreferences.putString(PrefKey.ACCESS_TOKEN_KEY, it) }
    }
}

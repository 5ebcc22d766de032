/*
 * Holds session tokens and counts as logged in only when both tokens are non-blank and differ from
 * "none".
 */
package auth2

class Credentials(
    val accessToken: String,
    val refreshToken: String,
    val providerType: String = "email",
    val user: String? = null,
) {

    fun isLoggedIn(): Boolean {
        return !accessToken.isBlank() && "none" != accessToken && !refreshToken.isBlank() && "none" != refreshToken
    }

}

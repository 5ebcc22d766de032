/*
 * Tells how a user authenticates: JWT, session token, or anonymously.
 */
package lorlavex.mapping

internal sealed class AuthenticationType {
    data class Jwt(val value: String) : AuthenticationType()
    data class SessionToken(val value: String) : AuthenticationType()
    object Anonymous : AuthenticationType()
}

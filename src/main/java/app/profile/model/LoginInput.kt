/*
 * Login data is either a username alone or a username plus an email.
 */
package app.profile.model

sealed class LoginInput {
    class UsernameOnly(val username: String) : LoginInput()
    class EmailAndUsername(val username: String, val email: String) : LoginInput()
}

/*
 * Two singleton states that tell whether the user is logged in.
 */
package app.profile.model

sealed class LoginState {
    object LoggedIn : LoginState()
    object LoggedOut : LoginState()
}

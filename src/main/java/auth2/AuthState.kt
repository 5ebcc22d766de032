/*
 * Models authentication as one of two singleton states: logged out or logged in.
 */
package auth2

sealed class AuthState {
    object LoggedOut : AuthState()
    object LoggedIn : AuthState()
}

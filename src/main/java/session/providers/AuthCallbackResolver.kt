/*
 * Maps a callback URL to the resulting authentication state.
 */
package session.providers

import auth2.AuthState

interface AuthCallbackResolver {
    fun resolve(url:String) : AuthState
}

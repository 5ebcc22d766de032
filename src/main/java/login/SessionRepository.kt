/*
 * Contract for reading the stored login session and setting it from a URL.
 */
package login

import auth2.AuthState
import auth2.Credentials

interface SessionRepository {

    fun getAuthState(): AuthState

    fun loginFromUrl(url: String): AuthState

    fun getStoredCredentials(): Credentials?
}

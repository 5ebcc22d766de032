/*
 * Supplies the current authentication state when invoked as a function.
 */
package session.providers

import auth2.AuthState

interface CurrentSessionProvider {
    operator fun invoke(): AuthState
}

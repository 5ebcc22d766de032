/*
 * Supplies stored credentials, or null, when invoked as a function.
 */
package session.providers

import auth2.Credentials

interface SessionProvider {
    operator fun invoke(): Credentials?
}

/*
 * Suspending check of whether the current session is still valid.
 */
package login

interface SessionValidator {

    suspend fun isSessionValid(): Boolean
}

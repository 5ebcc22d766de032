/*
 * Invoking it returns the auth state held by the SessionRepository.
 */
package session.providers

import login.SessionRepository

class CurrentSessionProviderImpl(private val userSessionRepository: SessionRepository) :
    CurrentSessionProvider {

    override operator fun invoke() = userSessionRepository.getAuthState()
}

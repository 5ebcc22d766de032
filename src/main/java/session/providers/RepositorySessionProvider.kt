/*
 * Invoking it returns the credentials stored in the SessionRepository, which may be null.
 */
package session.providers

import auth2.Credentials
import login.SessionRepository

class RepositorySessionProvider(private val userSessionRepository: SessionRepository) : SessionProvider {

    override fun invoke(): Credentials? {
        return userSessionRepository.getStoredCredentials()
    }
}

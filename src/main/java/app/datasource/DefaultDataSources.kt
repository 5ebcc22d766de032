/*
 * Supplies the default session providers by wrapping a session repository in each of the three
 * provider implementations that UserSessionModule requires.
 */
package app.datasource

import login.PreferenceSessionRepository
import login.SessionRepository
import session.providers.AuthCallbackResolverImpl
import session.providers.CurrentSessionProvider
import session.providers.CurrentSessionProviderImpl
import session.providers.AuthCallbackResolver
import session.providers.RepositorySessionProvider
import session.providers.SessionProvider

object DefaultDataSources : UserSessionModule {

    /**
     * Runs once per getter call, so each provider returned gets its own newly built
     * PreferenceSessionRepository, and repeated calls build fresh objects.
     */
    private fun createSession(): SessionRepository = PreferenceSessionRepository()

    override fun getEventSource(): CurrentSessionProvider = CurrentSessionProviderImpl(createSession())

    override fun getStateSource(): AuthCallbackResolver = AuthCallbackResolverImpl(createSession())

    override fun getRepository(): SessionProvider = RepositorySessionProvider(createSession())
}

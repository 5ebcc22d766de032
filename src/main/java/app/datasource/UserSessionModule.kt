/*
 * Declares the three session-provider getters, and its companion hands out DefaultDataSources as
 * the default implementation.
 */
package app.datasource

import session.providers.AuthCallbackResolver
import session.providers.CurrentSessionProvider
import session.providers.SessionProvider

interface UserSessionModule {

    fun getEventSource(): CurrentSessionProvider

    fun getStateSource(): AuthCallbackResolver

    fun getRepository(): SessionProvider

    companion object {
        private val dataSources: UserSessionModule = DefaultDataSources

        /**
         * Returns the same object on every call.
         */
        fun getDefault(): UserSessionModule = dataSources
    }
}

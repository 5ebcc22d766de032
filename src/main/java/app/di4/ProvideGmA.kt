/*
 * Koin definition function that creates a new SessionPreferences on each call, without scope
 * dependencies.
 */
package app.di4

import session.SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideGmA : Function2<Scope, ParametersHolder, SessionPreferences> {
    override fun invoke(_this: Scope, it: ParametersHolder): SessionPreferences {
        return SessionPreferences()
    }
}

/*
 * Koin definition function that creates a new FacebookCredentials on each call, without scope
 * dependencies.
 */
package app.di4

import app.credentials.FacebookCredentials
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideG50Store : Function2<Scope, ParametersHolder, FacebookCredentials> {
    override fun invoke(_this: Scope, it: ParametersHolder): FacebookCredentials {
        return FacebookCredentials()
    }
}

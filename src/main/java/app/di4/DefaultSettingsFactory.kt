/*
 * Creates a new DefaultCityProvider on each Koin resolution; the scope and supplied parameters go
 * unused.
 */
package app.di4

import app.city.DefaultCityProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultSettingsFactory : (Scope, ParametersHolder) -> DefaultCityProvider {
    override fun invoke(factory: Scope, params: ParametersHolder) = DefaultCityProvider()
}

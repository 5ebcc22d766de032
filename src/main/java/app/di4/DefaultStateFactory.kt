/*
 * Koin definition function yielding a new DefaultCacheConfig per call without consulting the scope
 * or parameters.
 */
package app.di4

import app.cache.DefaultCacheConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultStateFactory : (Scope, ParametersHolder) -> DefaultCacheConfig {
    override fun invoke(factory: Scope, params: ParametersHolder) = DefaultCacheConfig()
}

/*
 * Wraps a no-argument provider as a Koin definition, calling it anew on every resolution.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DelegatingFactory(private val provider: () -> Any) :
    (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return provider.invoke()
    }
}

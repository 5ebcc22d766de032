/*
 * Builds a LifecycleTracker whose list holds just the ConfigSource resolved from the Koin scope,
 * the one-element counterpart of ServiceListFactory.
 */
package app.di5

import app.checkout.ConfigSource
import mr.LifecycleTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleServiceListFactory : (Scope, ParametersHolder) -> LifecycleTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleTracker {
        return LifecycleTracker(
            listOf(
                scope.get<ConfigSource>(),
            )
        )
    }
}

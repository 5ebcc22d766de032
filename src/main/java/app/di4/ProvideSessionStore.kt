/*
 * Koin definition function that creates a new NavigationEventBus on each call, without scope
 * dependencies.
 */
package app.di4

import app.navigation2.NavigationEventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideSessionStore : Function2<Scope, ParametersHolder, NavigationEventBus> {
    override fun invoke(_this: Scope, it: ParametersHolder): NavigationEventBus {
        return NavigationEventBus()
    }
}

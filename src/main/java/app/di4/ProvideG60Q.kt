/*
 * Koin definition function that creates a new VisibilityTrackerImpl on each call, without scope
 * dependencies.
 */
package app.di4

import app.visibility.VisibilityTrackerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideG60Q : Function2<Scope, ParametersHolder, VisibilityTrackerImpl> {
    override fun invoke(_this: Scope, it: ParametersHolder): VisibilityTrackerImpl {
        return VisibilityTrackerImpl()
    }
}

/*
 * Builds a new PresenterImpl per call, pulling its VisibilityTracker from the given Koin scope,
 * which throws if none is defined.
 */
package app.di4

import app.visibility.PresenterImpl
import app.visibility.VisibilityTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PresenterFactory : (Scope, ParametersHolder) -> PresenterImpl {
    override fun invoke(factory: Scope, params: ParametersHolder) = PresenterImpl(factory.get<VisibilityTracker>())
}

/*
 * Returns the cartState of AppComponent.get() rather than building one, ignoring the Koin scope
 * and parameters.
 */
package app.di5

import component.AppComponent
import eq.CartState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutFactory : (Scope, ParametersHolder) -> CartState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartState {
        return AppComponent.get().cartState
    }
}

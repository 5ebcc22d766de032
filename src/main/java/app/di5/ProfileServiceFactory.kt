package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.tracking.PaymentEventListener

internal object ProfileServiceFactory : (Scope, ParametersHolder) -> PaymentEventListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentEventListener {
        // Hands out the listener held by the CheckoutInjector singleton, not one built from the scope.
        return CheckoutInjector.get().purchaseTracker()
    }
}

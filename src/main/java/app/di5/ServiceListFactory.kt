/*
 * Builds a LifecycleTracker over four scope-resolved services: PaymentService, PayUResolver,
 * PhonePeResolver and ConfigSource.
 */
package app.di5

import app.checkout.ConfigSource
import app.phonepe.PhonePeResolver
import mr.LifecycleTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import vt.PaymentService
import app.payu.PayUResolver

internal object ServiceListFactory : (Scope, ParametersHolder) -> LifecycleTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleTracker {
        // The order of this list is fixed here, and SingleServiceListFactory builds the same kind
        // of tracker with only ConfigSource.
        return LifecycleTracker(
            listOf(
                scope.get<PaymentService>(),
                scope.get<PayUResolver>(),
                scope.get<PhonePeResolver>(),
                scope.get<ConfigSource>(),
            )
        )
    }
}

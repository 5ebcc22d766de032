/*
 * Builds a PaymentMethodOptionsResolver from four dependencies taken from the calling Koin scope.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tags.WebClientBaseUrl
import payment.methods.PaymentMethodOptionsResolver

internal object ReservationFactory : (Scope, ParametersHolder) -> PaymentMethodOptionsResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentMethodOptionsResolver {
        // Only webClientBaseUrl uses a qualifier, WebClientBaseUrl, while the other three are
        // looked up by their parameter types.
        return PaymentMethodOptionsResolver(
            webClientBaseUrl = scope.get(WebClientBaseUrl),
            cardPaymentMethodLogosRepository = scope.get(),
            cardScannerFeatureChecker = scope.get(),
            cardScannerAvailabilityManager = scope.get(),
        )
    }
}

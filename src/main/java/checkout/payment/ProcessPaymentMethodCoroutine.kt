/*
 * Wraps one payment method descriptor as a suspend function of a coroutine scope. Invoking it
 * forwards the descriptor's type, the request and the gateway to the resolver, and passes
 * addonsNewCheckoutEnabled as the paymentPlansV2Enabled flag.
 */
package checkout.payment

import app.payment.tokenization.PaymentMethodDescriptor
import app.payment.tokenization.PaymentMethodRequest
import app.payment.tokenization.PaymentMethodStatus
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import kotlinx.coroutines.CoroutineScope

internal class ProcessPaymentMethodCoroutine(
    val resolver: PaymentMethodsResolver,
    val addonsNewCheckoutEnabled: Boolean,
    val item: PaymentMethodDescriptor,
    val request: PaymentMethodRequest,
    val gateway: PaymentGateway,
) : suspend (CoroutineScope) -> PaymentMethodStatus {
    override suspend fun invoke(scope: CoroutineScope): PaymentMethodStatus {
        return resolver.bridgeResolveMethodsByType(
            paymentPlansV2Enabled = addonsNewCheckoutEnabled,
            type = item.type,
            request = request,
            gateway = gateway
        )
    }
}

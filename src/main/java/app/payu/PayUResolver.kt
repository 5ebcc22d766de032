/*
 * A scoped payment service that resolves a PaymentMethod against a URL and reports the outcome to
 * a callback as a PayUPurchaseState.
 */
package app.payu

import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUError as PayUPurchaseState
import service.ScopedPaymentService

public interface PayUResolver : ScopedPaymentService {

    public fun resolvePayment(paymentMethod: PaymentMethod, url: String, callback: (PayUPurchaseState) -> Unit)
}

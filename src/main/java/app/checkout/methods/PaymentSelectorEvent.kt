/*
 * Events a payment selector can emit: a chosen tokenized payment method, or a request to add a new
 * method of a given type through a given gateway.
 */
package app.checkout.methods

import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

internal sealed class PaymentSelectorEvent {
    data class PaymentMethodSelectedEvent(
        val paymentMethod: PaymentMethod2,
    ) : PaymentSelectorEvent()

    data class AddNewPaymentMethodEvent(
        val paymentMethodType: PaymentMethodType,
        val paymentGateway: PaymentGateway,
    ) : PaymentSelectorEvent()
}

package checkout.payment

import app.payment.tokenization.PaymentMethod as PaymentMethod2
import app.payments.selection.PaymentSelection

/**
 * Adapts a card selection to a payment method: every PaymentSelection is already a
 * PaymentMethod2.
 */
internal class PaymentMethodCoroutine() : suspend (PaymentSelection.Card) -> PaymentMethod2 {
    override suspend fun invoke(paymentSelection: PaymentSelection.Card): PaymentMethod2 =
        paymentSelection
}

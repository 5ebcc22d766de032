/*
 * Adapts PayWithPaypal to the PaymentStrategy contract by handing each PayPal booking request to
 * it unchanged.
 */
package app.paypal

import braintree.BraintreePaymentMethod
import braintree.BraintreePaymentMethod.PayPal as PaypalAccount
import checkout2.SeatingData
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import app.network.result.Result

class PayPalPaymentStrategy(
    private val payWithPaypal: PayWithPaypal,
) : PaymentStrategy {

    /**
     * Only the PayPal subtype is matched, and its Result is returned as is, whether it is a
     * success or an error.
     */
    override suspend fun book(cartId: String, seatingData: SeatingData?, paymentMethod: BraintreePaymentMethod): Result<BookResponseDTO> =
        when (paymentMethod) {
            is PaypalAccount -> payWithPaypal.book(cartId, seatingData, paymentMethod)
        }
}

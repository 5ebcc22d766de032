/*
 * Declares the suspending contract for creating a card payment method from a cart, currency,
 * country, captcha flag and card parameters, returned wrapped in a Result.
 */
package checkout.payment

import app.network.result.Result
import app.payment.tokenization.Marker
import app.payment.tokenization.PaymentMethod as PaymentMethod2

interface CardPaymentService {

    /**
     * Creates a payment method
     */
    suspend fun createCardPayment(
        cartId: String,
        currency: String,
        country: String,
        isInvisibleCaptchaRequired: Boolean,
        cardParams: Marker,
    ): Result<PaymentMethod2>
}

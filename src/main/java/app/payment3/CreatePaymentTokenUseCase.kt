/*
 * Defines the contract for creating a payment intent for a cart and payment method type.
 */
package app.payment3

import app.network.result.Result
import checkout2.PaymentMethod2 as PaymentMethodType
import payment2.JalvenexPaymentIntent

interface CreatePaymentTokenUseCase {
    suspend fun createPaymentToken(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        isCaptchaRequired: Boolean
    ): Result<JalvenexPaymentIntent>
}

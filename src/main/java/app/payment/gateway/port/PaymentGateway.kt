package app.payment.gateway.port

import app.payment.tokenization.NonTokenizedCardParams

/**
 * A card gateway of a cart's checkout: it turns a typed card into the gateway's token, and
 * authorizes a payment with a saved method.
 */
interface PaymentGateway {
    suspend fun tokenizeCard(cartId: String, currency: String, cardParams: NonTokenizedCardParams): Result<String>

    suspend fun authorizePaymentIntent(cartId: String, paymentMethodId: String, captchaToken: String?): Result<String>
}

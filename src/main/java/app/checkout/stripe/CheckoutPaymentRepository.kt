/*
 * Sets out the payment calls checkout needs: listing saved methods, attaching one to a cart,
 * confirming a Pix payment intent and getting a client token. Every call is suspending and returns
 * a Result.
 */
package app.checkout.stripe

import app.network.result.Result
import app.payment.tokenization.PaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.stripe.data.model.PaymentIntentWrapper
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken

interface CheckoutPaymentRepository {
    suspend fun getPaymentMethods(gatewayVersion: String?, currency: String): Result<List<PaymentMethod>>

    suspend fun attachPaymentMethod(
        paymentMethodId: String,
        cartId: String,
        captchaToken: String?,
        gatewayVersion: String?
    ): Result<Unit>

    /**
     * Needs both the intent id and its client secret, plus the publishable key.
     */
    suspend fun confirmPixPaymentIntent(
        publishableKey: String,
        paymentIntentId: String,
        clientSecret: String,
    ): Result<PaymentIntentWrapper>

    /**
     * The method id and the captcha token are optional.
     */
    suspend fun getStripeClientToken(
        cartId: String,
        gatewayVersion: String?,
        apiVersion: String,
        paymentMethodType: PaymentMethodType,
        paymentMethodId: String?,
        captchaToken: String?
    ): Result<StripePaymentToken>
}

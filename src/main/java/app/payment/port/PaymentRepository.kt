/*
 * Declares suspending payment operations that each return a Result: listing the payment methods
 * for a currency and method type, creating a token or an intent for a cart, and confirming a
 * payment against an intent id.
 */
package app.payment.port

import app.network.result.Result
import checkout2.PaymentMethod2 as PaymentMethodType
import payu.PayUPaymentMethod as PaymentMethod

interface PaymentRepository {

    suspend fun fetchPaymentMethods(
        currency: String,
        paymentMethodType: PaymentMethodType,
    ): Result<List<PaymentMethod>>

    suspend fun createPaymentToken(
        paymentMethod: PaymentMethod,
        cartId: String,
        captchaToken: String?,
    ): Result<String>

    suspend fun createPaymentIntent(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        paymentMethodId: String,
        captchaToken: String?,
    ): Result<String>

    /**
     * Only this operation can succeed with a null String, and its vpa may be null.
     */
    suspend fun confirmPayment(
        paymentMethod: PaymentMethod,
        cartId: String,
        paymentIntentId: String,
        vpa: String?,
    ): Result<String?>
}

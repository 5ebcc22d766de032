/*
 * Declares suspending calls that list payment methods for a currency and fetch a Braintree client
 * token for a cart, each returning a Result.
 */
package payment.repository

import app.network.result.Result
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import com.jalverex.fever.feature.checkout.braintree.data.model.BraintreeClientTokenDTO

interface PaymentRepository {
    suspend fun getPaymentMethods(gatewayVersion: String?, currency: String): Result<List<PaymentMethod2>>
    suspend fun getClientToken(
        cartId: String,
        captchaToken: String?,
        gatewayVersion: String?
    ): Result<BraintreeClientTokenDTO>
}

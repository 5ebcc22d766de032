/*
 * Declares the suspend operations a checkout uses to load payment methods, attach a payment method
 * to a cart, get a client token and confirm a card or UPI payment. Each operation returns its
 * value wrapped in a Result.
 */
package payment

import app.network.result.Result
import payu.PayUPaymentMethod as PaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUClientTokenDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUConfirmPurchaseResponseDTO

interface PaymentRepository {

    /**
     * The account may be null; the implementation then passes a null gateway version to the
     * lookup.
     */
    suspend fun getPaymentMethods(
        currency: String,
        account: PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO?
    ): Result<List<PaymentMethod>>

    /**
     * For UPI, the only payment detail sent is the vpa; the card-token field stays null.
     */
    suspend fun confirmUpiPayment(
        gatewayVersion: String?,
        cartId: String,
        paymentIntentId: String,
        redirectionUrl: String,
        vpa: String?
    ): Result<PayUConfirmPurchaseResponseDTO>

    /**
     * Resolves to the token string taken from the attach response, not to the whole response.
     */
    suspend fun attachPaymentMethod(
        cartId: String,
        paymentMethodId: String,
        gatewayVersion: String?,
        captchaToken: String?
    ): Result<String>

    suspend fun getPayUClientToken(
        gatewayVersion: String?,
        cartId: String,
        paymentMethodType: PaymentMethodType,
        captchaToken: String?
    ): Result<PayUClientTokenDTO>

    /**
     * Uses the same confirm endpoint as confirmUpiPayment, with cardToken sent and vpa left null.
     */
    suspend fun confirmCardPayment(
        gatewayVersion: String?,
        cartId: String,
        paymentIntentId: String,
        redirectionUrl: String,
        cardToken: String
    ): Result<PayUConfirmPurchaseResponseDTO>
}

/*
 * Turns each Jalvenex and payment API call into a suspend function whose outcome comes back as a
 * Result through BaseService's apiCall. The gateway account id is passed on every call and may be
 * null, while the app version is fixed when the source is built.
 */
package nuveiremote

import app.network.result.Result
import app.network.service.BaseService
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.api.JalvenexApi
import com.jalverex.fever.feature.checkout.jalvenex.data.model.AttachCardResponseDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexBookBodyDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexPaymentTokenDTO
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.payment.data.model.AttachPaymentMethodBody
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import payment.GatewayType

/**
 * The Jalvenex gateway's calls to the API; accountId is the version of the gateway account the
 * call is made under, and versionName the app's version.
 */
class JalvenexRemoteDataSource(
    private val jalvenexApi: JalvenexApi,
    private val paymentApi: PaymentApiV2,
    private val versionName: String,
) : BaseService() {

    /**
     * The saved methods come from the shared payment API, narrowed to the Jalvenex gateway and the
     * given currency, with the account id passed through as it is.
     */
    suspend fun fetchPaymentMethods(accountId: String?, currency: String): Result<List<PaymentMethodDTO>> = apiCall {
        paymentApi.getPaymentMethods(accountId, GatewayType.JALVENEX, currency)
    }

    suspend fun bookCart(
        accountId: String?,
        cartId: String,
        paymentMethodType: PaymentMethod2,
        transactionId: String,
        externalTransactionId: String,
    ): Result<BookResponseDTO> = apiCall {
        // Only booking sends versionName; cartId goes both as its own argument and inside the
        // body, next to the payment method type's id.
        jalvenexApi.book(
            gatewayVersion = accountId,
            versionName = versionName,
            cartId = cartId,
            bookingBody = JalvenexBookBodyDTO(cartId, transactionId, externalTransactionId, paymentMethodType.id),
        )
    }

    suspend fun createPaymentIntent(
        accountId: String?,
        cartId: String,
        paymentMethodType: PaymentMethod2,
        captchaToken: String?,
    ): Result<JalvenexPaymentTokenDTO> = apiCall {
        // The captcha token may be null and travels in the body next to the payment method type's
        // id.
        jalvenexApi.getPaymentToken(
            gatewayVersion = accountId,
            cartId = cartId,
            body = JalvenexCreatePaymentIntentBodyDTO(paymentMethodType.id, captchaToken),
        )
    }

    suspend fun attachCard(
        cartId: String,
        paymentMethodId: String,
        accountId: String?,
        captchaToken: String?,
    ): Result<AttachCardResponseDTO> = apiCall {
        // Attaching goes to the Jalvenex API, but its body is the shared payment model holding the
        // cart id and the captcha token.
        jalvenexApi.attachCard(
            gatewayVersion = accountId,
            paymentMethodId = paymentMethodId,
            body = AttachPaymentMethodBody(cartId, captchaToken),
        )
    }
}

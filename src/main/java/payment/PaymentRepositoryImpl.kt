/*
 * Implements the payment repository by building request bodies and calling PaymentApiV2, running
 * each call through BaseService's apiCall so its outcome comes back as a Result. The
 * payment-method lookup and attach calls pass GatewayType.PAY_U explicitly, and the other calls go
 * to PayU endpoints. The two confirm methods share one endpoint and differ only in the method type
 * id and in which of vpa or cardToken is filled. Only attachPaymentMethod changes the value after
 * the call; the other methods return the API value, or its mapped form, as it is.
 */
package payment

import app.network.result.Result
import app.network.result.mapSuspend
import app.network.service.BaseService
import payu.PayUPaymentMethod as PaymentMethod
import payment.GatewayType
import app.payment.mapper.toPaymentMethods
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.payment.data.model.AttachPaymentMethodBody
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUClientTokenDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUConfirmPaymentBodyDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUConfirmPurchaseResponseDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUCreatePaymentIntentBodyDTO

class PaymentRepositoryImpl(
    private val paymentApi: PaymentApiV2
) : BaseService(), PaymentRepository {
    /**
     * The gateway version comes from account?.version, so a null account sends a null version. The
     * response is converted with toPaymentMethods inside the apiCall block, so the Result holds
     * the mapped list rather than the raw response.
     */
    override suspend fun getPaymentMethods(
        currency: String,
        account: PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO?
    ): Result<List<PaymentMethod>> =
        apiCall { paymentApi.getPaymentMethods(account?.version, GatewayType.PAY_U, currency).toPaymentMethods() }

    override suspend fun confirmUpiPayment(
        gatewayVersion: String?,
        cartId: String,
        paymentIntentId: String,
        redirectionUrl: String,
        vpa: String?
    ): Result<PayUConfirmPurchaseResponseDTO> =
        apiCall {
            // UPI confirmation sends the Upi type id and the caller's vpa, with cardToken set to
            // null. paymentIntentId is sent as paymentTokenId.
            PayUConfirmPaymentBodyDTO(
                paymentTokenId = paymentIntentId,
                paymentMethodType = PaymentMethodType.Upi.id,
                redirectionUrl = redirectionUrl,
                vpa = vpa,
                cardToken = null
            ).let {
                paymentApi.confirmPayUPayment(
                    gatewayVersion = gatewayVersion,
                    cartId = cartId,
                    body = it
                )
            }
        }

    override suspend fun attachPaymentMethod(
        cartId: String,
        paymentMethodId: String,
        gatewayVersion: String?,
        captchaToken: String?
    ): Result<String> =
        apiCall {
            AttachPaymentMethodBody(
                cartId = cartId,
                captchaToken = captchaToken
            ).let {
                // The gateway is fixed to PAY_U. Only the cart id and captcha token go in the
                // body, and the payment method id is passed as a separate argument.
                paymentApi.attachPaymentMethod(
                    gatewayVersion = gatewayVersion,
                    paymentGatewayId = GatewayType.PAY_U,
                    paymentMethodId = paymentMethodId,
                    body = it
                )
            }
        }.mapSuspend { it.token!! }

    override suspend fun getPayUClientToken(
        gatewayVersion: String?,
        cartId: String,
        paymentMethodType: PaymentMethodType,
        captchaToken: String?
    ): Result<PayUClientTokenDTO> =
        apiCall {
            // The body holds only the method type's id and the captcha token. The cart id and
            // gateway version are passed as separate arguments to the endpoint.
            PayUCreatePaymentIntentBodyDTO(
                paymentMethodType = paymentMethodType.id,
                captchaToken = captchaToken
            ).let {
                paymentApi.getPayUClientToken(
                    gatewayVersion = gatewayVersion,
                    cartId = cartId,
                    body = it
                )
            }
        }

    override suspend fun confirmCardPayment(
        gatewayVersion: String?,
        cartId: String,
        paymentIntentId: String,
        redirectionUrl: String,
        cardToken: String
    ): Result<PayUConfirmPurchaseResponseDTO> =
        apiCall {
            // Card confirmation mirrors confirmUpiPayment on the same endpoint. It swaps in the
            // Card type id and the cardToken, and leaves vpa null.
            PayUConfirmPaymentBodyDTO(
                paymentTokenId = paymentIntentId,
                paymentMethodType = PaymentMethodType.Card.id,
                redirectionUrl = redirectionUrl,
                vpa = null,
                cardToken = cardToken
            ).let {
                paymentApi.confirmPayUPayment(
                    gatewayVersion = gatewayVersion,
                    cartId = cartId,
                    body = it
                )
            }
        }
}

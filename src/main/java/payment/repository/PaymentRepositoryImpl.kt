/*
 * Implements the payment repository over a remote payment API. Each request runs inside the
 * apiCall helper inherited from BaseService, which wraps its outcome in a Result. Client token
 * requests put the optional captcha token in the request body. Payment method requests always name
 * the Braintree gateway.
 */
package payment.repository

import app.network.result.Result
import app.network.service.BaseService
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import com.jalverex.fever.feature.checkout.braintree.data.model.BraintreeClientTokenDTO
import com.jalverex.fever.feature.checkout.braintree.data.model.BraintreeCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import payment.GatewayType
import mapper.NonceSerializer

internal class PaymentRepositoryImpl(
    private val paymentApi: PaymentApiV2
) : BaseService(), PaymentRepository {

    override suspend fun getClientToken(
        cartId: String,
        captchaToken: String?,
        gatewayVersion: String?
    ): Result<BraintreeClientTokenDTO> {
        return apiCall {
            paymentApi.getBraintreeClientToken(
                gatewayVersion = gatewayVersion,
                cartId = cartId,
                body = BraintreeCreatePaymentIntentBodyDTO(
                    captchaToken = captchaToken
                )
            )
        }
    }

    override suspend fun getPaymentMethods(
        gatewayVersion: String?,
        currency: String
    ): Result<List<PaymentMethod2>> {
        return apiCall {
            paymentApi.getPaymentMethods(
                gatewayVersion = gatewayVersion,
                gateway = GatewayType.BRAINTREE,
                currency = currency
            ).mapNotNull { NonceSerializer.fromDto(it) }
        }
    }
}

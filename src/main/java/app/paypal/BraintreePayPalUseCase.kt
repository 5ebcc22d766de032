/*
 * Lists the user's saved Braintree PayPal accounts for a checkout. The stored gateway account for
 * the payment method type gives the version. The fetched methods are narrowed to PayPal ones and
 * mapped, and apiCall wraps all of it into the Result returned.
 */
package app.paypal

import app.network.result.Result
import app.network.service.BaseService
import app.payment.mapper.toPaymentMethodTypeDto
import app.payment.tokenization.ClientTokenParams
import braintree.BraintreePaymentMethod
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.payment.data.model.PaypalPaymentMethodDTO
import payment.GatewayType
import payment.methods2.GatewayAccountDataSource

/**
 * The PayPal accounts the user saved at Braintree for the cart's currency, under the Braintree
 * account of the payment method type.
 */
class BraintreePayPalUseCase(
    private val paymentApi: PaymentApiV2,
    private val gatewayAccountDataSource: GatewayAccountDataSource,
) : BaseService() {

    suspend fun fetchPaymentMethods(params: ClientTokenParams): Result<List<BraintreePaymentMethod.PayPal>> = apiCall {
        // With no stored account for this type, the request goes out with a null gateway version.
        val account = gatewayAccountDataSource.getAccount(GatewayType.BRAINTREE, params.paymentMethodType.toPaymentMethodTypeDto())
        paymentApi.getPaymentMethods(
            gatewayVersion = account?.version,
            gateway = GatewayType.BRAINTREE,
            currency = params.currency,
        ).filterIsInstance<PaypalPaymentMethodDTO>().map {
            // The display name falls back to the account's email when assets or their display name
            // are missing.
            BraintreePaymentMethod.PayPal(
                id = it.token,
                type = it.assets?.displayDescription,
                displayName = it.assets?.displayName ?: it.paymentMethodInfo.email,
            )
        }
    }
}

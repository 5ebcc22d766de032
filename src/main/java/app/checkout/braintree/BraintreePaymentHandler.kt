/*
 * Starts a Braintree flow for one set of client token params and lists the saved payment methods.
 * The Braintree account is looked up once, at construction. Its version, which is null when there
 * is no account, goes into both the client key and the payment-methods query.
 */
package app.checkout.braintree

import androidx.fragment.app.FragmentActivity
import app.network.result.Result
import payment.methods2.GatewayAccountDataSource
import payment.GatewayType
import app.payment.mapper.toPaymentMethodTypeDto
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentMethod
import com.braintreepayments.api.h0_2
import com.braintreepayments.api.t0_2
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import payment.repository.PaymentRepository

class BraintreePaymentHandler(
    private val clientTokenParams: ClientTokenParams,
    private val braintreeService: PaymentRepository = rz0.a_2.a.a().j().d().e(PaymentRepository::class, null, null) as PaymentRepository,
    private val braintreeProxy: BraintreeClientProxy = rz0.a_2.a.a().j().d().e(BraintreeClientProxy::class, null, null) as BraintreeClientProxy,
    gatewayAccountDataSource: GatewayAccountDataSource = rz0.a_2.a.a().j().d().e(GatewayAccountDataSource::class, null, null) as GatewayAccountDataSource,
) {
	private val account: PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO? = gatewayAccountDataSource.getAccount(GatewayType.BRAINTREE, clientTokenParams.paymentMethodType.toPaymentMethodTypeDto())

    fun launch(activity: FragmentActivity, captchaToken: String?, listener: p7.t0_2) {
        // The client comes through the proxy's cache, so calls with the same cart, version and
        // captcha token share one client. The listener is passed to C before E is called.
        h0_2(activity, braintreeProxy.createClient(clientTokenParams.cartId, account?.version, captchaToken)).apply {
            C(listener)
            E(activity, t0_2())
        }
    }

    /**
     * Uses the currency from the params and the account version looked up at construction.
     */
    suspend fun fetchPaymentMethods(): Result<List<PaymentMethod>> = braintreeService.getPaymentMethods(account?.version, clientTokenParams.currency)
}

/*
 * Implements the PaymentGateway port on ProcessOut. Card tokenization builds a manager on each
 * call from the cart, the currency and the Card method type. Intent authorization attaches a
 * payment method through the ProcessOut repository. The gateway version it sends comes from the
 * PROCESS_OUT account for the Card method type, read from the account data source. Both calls fold
 * the underlying result through foldSuspend with a lambda that returns its value unchanged.
 */
package app.payment.processout

import app.network.result.foldSuspend
import payment.GatewayType
import payment.methods2.GatewayAccountDataSource
import app.payment.gateway.port.PaymentGateway
import app.payment.mapper.toPaymentMethodTypeDto
import checkout2.PaymentMethod2 as PaymentMethodType
import app.threeds2.ProcessOutManagerFactory
import app.payment.processout.mapper.toSchemeName
import qs.ProcessOutRepository
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.NonTokenizedCardParams
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO

class ProcessOutPaymentGateway (
    private val processOutManagerFactory: ProcessOutManagerFactory,
    private val processOutService: ProcessOutRepository,
    private val gatewayAccountDataSource: GatewayAccountDataSource,
) : PaymentGateway {

    /**
     * The account is nullable, and that null carries through getGatewayAccountId into
     * authorization.
     */
    private fun getGatewayAccount(paymentMethodType: PaymentMethodType) : AccountDTO? {
        return gatewayAccountDataSource.getAccount(GatewayType.PROCESS_OUT, paymentMethodType.toPaymentMethodTypeDto())
    }

    private fun getGatewayAccountId(paymentMethodType: PaymentMethodType) : String? {
        // The version of the account is what authorizePaymentIntent sends as gatewayVersion.
        return getGatewayAccount(paymentMethodType)?.version
    }

    override suspend fun tokenizeCard(
        cartId: String,
        currency: String,
        cardParams: NonTokenizedCardParams,
    ): Result<String> {
        // These params are built anew on each call, so each tokenization gets a manager for this
        // cart and currency.
        val clientTokenParams = ClientTokenParams(
            cartId = cartId,
            currency = currency,
            paymentMethodType = PaymentMethodType.Card,
        )
        return processOutManagerFactory.create(clientTokenParams).tokenizeCard(
            cardNumber = cardParams.number,
            expMonth = cardParams.expMonth,
            expYear = cardParams.expYear,
            cvc = cardParams.cvc,
            preferredScheme = cardParams.brand.toSchemeName(),
        ).foldSuspend({ result ->
            result
        })
    }

    override suspend fun authorizePaymentIntent(
        cartId: String,
        paymentMethodId: String,
        captchaToken: String?
    ): Result<String> {
        // Authorization always uses the Card account, and a null version is passed to
        // attachPaymentMethod unchanged.
        val gatewayAcccountId = getGatewayAccountId(PaymentMethodType.Card)
        return processOutService.attachPaymentMethod(
            cartId = cartId,
            gatewayVersion = gatewayAcccountId,
            paymentMethodId = paymentMethodId,
            captchaToken = captchaToken,
        ).foldSuspend({ result ->
            result
        })
    }
}

/*
 * Implements the payment repository port for PayU by delegating each call to the PayU service. For
 * every call it looks up the PAY_U gateway account configured for the payment method type, and
 * most calls pass that account's version, which is null when no account is found. Token creation
 * keeps only the payment id from the service result, and confirmation keeps only the redirection
 * URL, each extracted with mapSuspend on success.
 */
package payment.payu

import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import payment.GatewayType
import payment.methods2.GatewayAccountDataSource
import app.payment.mapper.toPaymentMethodTypeDto
import app.network.result.Result
import app.network.result.mapSuspend
import checkout2.PaymentMethod2 as PaymentMethodType
import api.ApiClient
import payu.PayUPaymentMethod
import payment.PaymentRepository as PayUService
import app.payment.port.PaymentRepository
import app.payment.tokenization.toPaymentType

internal class PayUPaymentRepository(
    private val payUService: PayUService,
    private val payUConfiguration: ApiClient,
    private val gatewayAccountDataSource: GatewayAccountDataSource,
) : PaymentRepository {

    /**
     * Passes the whole resolved account, possibly null, rather than just its version.
     */
    override suspend fun fetchPaymentMethods(
        currency: String,
        paymentMethodType: PaymentMethodType,
    ): Result<List<PayUPaymentMethod>> =
        payUService.getPaymentMethods(
            currency,
            paymentMethodType.resolveAccount(),
        )

    /**
     * Converts the method to its type twice: once to find the account version and once as the
     * payment type argument.
     */
    override suspend fun createPaymentToken(
        paymentMethod: PayUPaymentMethod,
        cartId: String,
        captchaToken: String?,
    ): Result<String> =
        payUService.getPayUClientToken(
            paymentMethod.toPaymentType().resolveAccount()?.version,
            cartId,
            paymentMethod.toPaymentType(),
            captchaToken,
        )
            .mapSuspend {
                it.paymentId
            }

    /**
     * Attaches an existing payment method id to the cart using the version of the configured
     * account; the service result is returned unchanged.
     */
    override suspend fun createPaymentIntent(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        paymentMethodId: String,
        captchaToken: String?,
    ) = payUService.attachPaymentMethod(
        cartId,
        paymentMethodId,
        paymentMethodType.resolveAccount()?.version,
        captchaToken,
    )

    /**
     * Card payments send the method's own id, while UPI payments send the caller's vpa instead;
     * both pass the configured callback URL.
     */
    override suspend fun confirmPayment(
        paymentMethod: PayUPaymentMethod,
        cartId: String,
        paymentIntentId: String,
        vpa: String?,
    ) =
        when (paymentMethod) {
            is PayUPaymentMethod.Card ->
                payUService.confirmCardPayment(
                    paymentMethod.toPaymentType().resolveAccount()?.version,
                    cartId,
                    paymentIntentId,
                    payUConfiguration.callbackUrl,
                    paymentMethod.id,
                )
            is PayUPaymentMethod.Upi ->
                payUService.confirmUpiPayment(
                    paymentMethod.toPaymentType().resolveAccount()?.version,
                    cartId,
                    paymentIntentId,
                    payUConfiguration.callbackUrl,
                    vpa,
                )
        }
            .mapSuspend {
                it.redirectionUrl
            }

    // Looks up the PayU gateway account configured for this payment method type
    private fun PaymentMethodType.resolveAccount(): PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO? =
        gatewayAccountDataSource.getAccount(GatewayType.PAY_U, toPaymentMethodTypeDto())
}

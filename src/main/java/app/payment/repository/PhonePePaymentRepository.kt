/*
 * Submits a PhonePe payment by passing the payment method, cart id and captcha token to the remote
 * data source. It adds the version of the stored PhonePe checkout gateway account.
 */
package app.payment.repository

import app.payment.phonepe.domain.PaymentRepository
import app.payment.phonepe.remote.PhonePeRemoteDataSource
import app.payment.gateway.data.GatewayAccountDataSource
import app.payment.gateway.mapper.toPaymentMethodTypeDto
import payment.GatewayType
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.phonepe.model.PaymentResult
import app.payment.phonepe.model.PhonePePaymentMethod
import app.network.result.Result

internal class PhonePePaymentRepository(
    private val phonePeRemoteDataSource: PhonePeRemoteDataSource,
    private val gatewayAccountDataSource: GatewayAccountDataSource
) : PaymentRepository {

    /**
     * The account version is looked up again on every call; if findAccount returns null, null is
     * passed as the version rather than throwing.
     */
    override suspend fun submitPayment(
        paymentMethod: PhonePePaymentMethod,
        cartId: String,
        captchaToken: String?
    ): Result<PaymentResult?> =
        phonePeRemoteDataSource.submitPayment(
            paymentMethod,
            cartId,
            gatewayAccountDataSource.findAccount(
                GatewayType.PHONEPE,
                PaymentMethodType.PhonepeCheckout.toPaymentMethodTypeDto()
            )?.version,
            captchaToken
        )
}

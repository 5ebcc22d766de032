/*
 * Implements the checkout payment repository over two Retrofit-style APIs. Saved-method listing,
 * attaching and client token requests go to PaymentApiV2 with the gateway fixed to Stripe. Pix
 * confirmation goes to StripeApi. Each request runs inside BaseService's apiCall, which turns its
 * return value into the Result each method hands back.
 */
package app.checkout.stripe

import app.checkout.stripe.mapper.toPaymentMethod
import app.network.result.Result
import app.network.service.BaseService
import payment.GatewayType
import app.payment.tokenization.PaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.payment.data.model.AttachPaymentMethodBody
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.stripe.data.api.StripeApi
import com.jalverex.fever.feature.checkout.stripe.data.model.PaymentIntentWrapper
import com.jalverex.fever.feature.checkout.stripe.data.model.StripeCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken

internal class CheckoutPaymentRepositoryImpl(
    private val paymentApi: PaymentApiV2,
    private val stripeApi: StripeApi
) : BaseService(), CheckoutPaymentRepository {

    @Suppress("SwallowedException")
    override suspend fun getPaymentMethods(gatewayVersion: String?, currency: String): Result<List<PaymentMethod>> =
        apiCall {
            paymentApi.getPaymentMethods(
                gateway = GatewayType.STRIPE,
                gatewayVersion = gatewayVersion,
                currency = currency
            ).mapNotNull {
                // Only CardPaymentMethodDTO entries are mapped. Every other type becomes null and
                // is removed by mapNotNull, so an account with no cards gives an empty list rather
                // than an error.
                when (it) {
                    is CardPaymentMethodDTO -> it.toPaymentMethod()
                    else -> null
                }
            }
        }

    override suspend fun attachPaymentMethod(
        paymentMethodId: String,
        cartId: String,
        captchaToken: String?,
        gatewayVersion: String?
    ): Result<Unit> = apiCall {
        // Sends the cart id and the captcha token in the request body. The method id and the
        // gateway version are passed as separate arguments.
        paymentApi.attachPaymentMethod(
            paymentGatewayId = GatewayType.STRIPE,
            paymentMethodId = paymentMethodId,
            gatewayVersion = gatewayVersion,
            body = AttachPaymentMethodBody(cartId, captchaToken)
        )
    }

    override suspend fun confirmPixPaymentIntent(
        publishableKey: String,
        paymentIntentId: String,
        clientSecret: String
    ): Result<PaymentIntentWrapper> = apiCall {
        // Sends the publishable key as a Bearer authorization value, not the client secret.
        stripeApi.confirmPixPaymentIntent(
            paymentIntentId = paymentIntentId,
            auth = "Bearer $publishableKey",
            clientSecret = clientSecret
        )
    }

    override suspend fun getStripeClientToken(
        cartId: String,
        gatewayVersion: String?,
        apiVersion: String,
        paymentMethodType: PaymentMethodType,
        paymentMethodId: String?,
        captchaToken: String?
    ): Result<StripePaymentToken> = apiCall {
        // The gateway version and the cart id are passed by position, in that order. The method
        // type is sent as its id, and the method id and captcha token may be null.
        paymentApi.getStripeClientToken(gatewayVersion, cartId, body = StripeCreatePaymentIntentBodyDTO(
            apiVersion = apiVersion,
            paymentMethodType = paymentMethodType.id,
            paymentMethodId = paymentMethodId,
            captchaToken = captchaToken
        )
        )
    }
}

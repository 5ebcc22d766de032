/*
 * Starts a Klarna payment for a cart by picking an email, building a payment gateway from client
 * token params and requesting a payment token behind an optional captcha check. Token failures are
 * reported to the event listener and returned as errors. A successful token is also returned as an
 * error, the confirm error, which carries the client secret, billing details and params the caller
 * needs to finish the payment.
 */
package checkout.payment2

import booking.BookRequestFactory
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import app.network.result.Result
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import checkout2.PaymentMethod2
import city2.CityRepository
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.klarna.domain.exception.KlarnaControlledError
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import payment.klarna.KlarnaData
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import stripepayment.StripePaymentGateway

class PaymentCheckoutUseCase internal constructor(
    private val userRepository: CityRepository,

    private val factory: BookRequestFactory,

    private val checkoutTrackingManager: PaymentEventListener,

    private val captchaHandler: CaptchaHandler,
) {

    suspend fun processKlarnaPayment(
        cartId: String,
        currency: String,
        planCountry: String,
        paymentMethod: PaymentSelection.Klarna,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {

        // If the fetch fails or yields null, this returns a message-only error before any gateway
        // is created.
        val user = userRepository.fetchCityList().getOrNull() ?: return Result.Error(errorMessage = "User not found")

        // A non-null typed email wins even when blank, so "" is not replaced by the fetched email
        // and leads to the required-email error.
        val email = paymentMethod.typedEmail ?: user.email

        return if (email.isNullOrBlank()) {
            Result.Error(exception = KlarnaControlledError.KlarnaRequiredEmailError())
        } else {
            // The same params build the gateway and travel inside KlarnaData, so confirmation uses
            // the cart, currency and method the token was made for.
            val clientTokenParams = ClientTokenParams(
                cartId = cartId,
                currency = currency,
                paymentMethodType = PaymentMethod2.Klarna,
            )

            val gateway = factory.createPaymentGateway(clientTokenParams)

            // The Klarna flow always ends in an error: either the token failure or a confirmation request
            when (val result = createPaymentToken(gateway, cartId, paymentMethod, isCaptchaRequired)) {
                is Result.Error -> result.castError()
                is Result.Success -> Result.Error(
                    exception = KlarnaControlledError.KlarnaRequiredConfirmError(
                        KlarnaData(
                            clientSecret = result.data.clientSecret,
                            billingDetails = KlarnaData.BillingDetails(email = email, country = planCountry),
                            clientTokenParams = clientTokenParams,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * The request runs inside captchaHandler.execute for CREATE_PAYMENT_TOKEN, and the block
     * passes its nullable captcha token straight to the gateway. A failure is reported at the
     * CREATION stage with the selection, and the result is the block's value.
     */
    private suspend fun createPaymentToken(
        stripeManager: StripePaymentGateway,
        cartId: String,
        paymentMethod: PaymentSelection.Klarna,
        isCaptchaRequired: Boolean,
    ): Result<StripePaymentToken> = captchaHandler.execute(
        isCaptchaRequired = isCaptchaRequired,
        action = CaptchaAction.CREATE_PAYMENT_TOKEN,
    ) { captchaToken: String? ->
        stripeManager.createPaymentToken(
            cartId = cartId,
            paymentMethodType = PaymentMethod2.Klarna,
            captchaToken = captchaToken,
        ).onFailure { error: Result.Error<StripePaymentToken> ->
            checkoutTrackingManager.onRequestError(
                error.exception,
                BookingStage.CREATION,
                paymentMethod,
            )
        }
    }
}

/*
 * Runs a Pix checkout against a Stripe payment gateway and hands the outcome back as a Result.
 * startPixCheckout builds one gateway for the cart, checks that the fetched user has an email,
 * requests a payment token behind a captcha step, then fetches the payment intent with the token's
 * id and client secret. Token and confirm failures are reported to the tracking listener with
 * their booking stage before being returned. The steps must run in this order, since confirming
 * needs the token's id and secret and the expiry needs the token's expiresAt.
 */
package checkout.pix

import captchamodel.CaptchaAction
import city2.CityRepository
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.pix.domain.exception.PixError
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import java.util.Calendar
import checkout2.PaymentMethod2
import pix.PixData
import app.network.result.Result
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import app.payments.selection.PaymentSelection
import app.payment.tokenization.ClientTokenParams
import payment.tracking.BookingStage

class PixCheckoutCoordinator(
    private val userRepository: CityRepository,
    private val factory: booking.BookRequestFactory,
    private val checkoutTrackingManager: payment.tracking.PaymentEventListener,
    private val captchaHandler: captcha.CaptchaHandler
) {
    companion object

    /**
     * Returns the earlier of the seat expiry and the payment expiry, or the payment expiry alone
     * when there is no seat expiry. For example, seats expiring at 10:20 and a token expiring at
     * 10:15 give 10:15. The strict less-than means equal times return the seat calendar.
     */
    private fun computeExpiry(
        seatsExpiresAt: String?,
        clientTokenData: StripePaymentToken
    ): Calendar {
        val seatsExpiresAtCal = seatsExpiresAt?.let {
            dates.DateFormats.parse(it)
        }
        val paymentExpiresAtCal = clientTokenData.expiresAt?.let {
            dates.DateFormats.parse(it)
        } ?: dates.DateFormats.now().apply {
            add(Calendar.SECOND, 15 * 60)
        }
        return if (seatsExpiresAtCal == null || paymentExpiresAtCal < seatsExpiresAtCal) {
            paymentExpiresAtCal
        } else {
            seatsExpiresAtCal
        }
    }

    /**
     * Runs the token request inside the captcha handler for CREATE_PAYMENT_TOKEN, forwarding the
     * captcha token it supplies to the gateway. A failure is tracked under the CREATION stage with
     * the selected method, and the result is returned unchanged.
     */
    private suspend fun requestPaymentToken(
        stripeManager: stripepayment.StripePaymentGateway,
        cartId: String,
        paymentMethod: PaymentSelection.Pix,
        isCaptchaRequired: Boolean
    ): Result<StripePaymentToken> =
        captchaHandler
            .execute(
                isCaptchaRequired = isCaptchaRequired,
                action = CaptchaAction.CREATE_PAYMENT_TOKEN
            ) { captchaToken ->
                stripeManager
                    .createPaymentToken(
                        cartId,
                        PaymentMethod2.Pix,
                        captchaToken = captchaToken
                    )
                    .onFailure { error ->
                        checkoutTrackingManager.onRequestError(
                            error.exception,
                            BookingStage.CREATION,
                            paymentMethod
                        )
                    }
            }

    /**
     * Fetches the payment intent with its id and client secret. A failure is tracked under the
     * CONFIRM stage, and the result is returned unchanged. On success its code becomes the Pix
     * code.
     */
    private suspend fun confirmPayment(
        stripeManager: stripepayment.StripePaymentGateway,
        paymentIntentId: String,
        clientSecret: String,
        paymentMethod: PaymentSelection.Pix
    ): Result<paymentintent.PaymentIntentStatus> =
        stripeManager
            .fetchPaymentIntentWrapper(paymentIntentId, clientSecret)
            .onFailure { error ->
                checkoutTrackingManager.onRequestError(
                    error.exception,
                    BookingStage.CONFIRM,
                    paymentMethod
                )
            }

    suspend fun startPixCheckout(
        cartId: String,
        currency: String,
        seatsExpireAt: String?,
        paymentMethod: PaymentSelection.Pix,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        val params = ClientTokenParams(
            cartId,
            currency,
            PaymentMethod2.Pix
        )
        // This single gateway instance serves both the token request and the confirm call.
        val stripeManager = factory.createPaymentGateway(params)
        // When no user is obtained, the checkout ends before any captcha or token work.
        val user = userRepository
            .fetchCityList()
            .getOrNull()
            ?: return Result.Error("User not found")
        val userEmail = user.email
        // A null or blank email stops the flow with PIXNoEmailError before a token is requested.
        if (userEmail.isNullOrBlank()) {
            return Result.Error(exception = PixError.PIXNoEmailError)
        }

        val paymentTokenResult = requestPaymentToken(
            stripeManager,
            cartId,
            paymentMethod,
            isCaptchaRequired
        )
        if (paymentTokenResult is Result.Error) {
            return paymentTokenResult.castError()
        }
        val paymentTokenData = (paymentTokenResult as Result.Success).data
        // The token destructures into the payment intent id and the client secret, in that
        // component order.
        val (paymentIntentNumber,clientSecret) = paymentTokenData

        val paymentExpiresAtCal = computeExpiry(seatsExpireAt, paymentTokenData)

        val confirmPaymentResult =
            confirmPayment(
                stripeManager,
                paymentIntentNumber,
                clientSecret,
                paymentMethod
            )
        if (confirmPaymentResult is Result.Error) {
            return confirmPaymentResult.castError()
        }

        // The confirmed status's code is combined with the intent id and the computed expiry.
        val pixData = (confirmPaymentResult as Result.Success).data

        // The Pix payment data reaches the caller as a next-action error.
        return Result.Error(
            exception =
            PixError.PIXNextActionError(
                pixData = PixData(
                    paymentIntentNumber,
                    pixData.code,
                    paymentExpiresAtCal
                )
            )
        )
    }
}

/*
 * Requests a new Pix payment for a cart and returns its payment intent id, Pix code and
 * expiration. A repository fetch must first yield data, then a payment gateway is built, a payment
 * token is created (optionally behind a captcha), and the payment intent is fetched to read the
 * Pix code. Each step stops at the first error, and token and intent failures are reported to the
 * tracking listener with their booking stage. The token supplies the intent id, client secret and
 * expiration used by the later steps.
 */
package checkout.pix

import app.date.DateFormats
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import checkout2.PaymentMethod2 as PaymentMethod
import city2.CityRepository
import paymentintent.PaymentIntentStatus as PixResponse
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import app.network.result.Result as ObserverResponse
import app.network.result.castError
import app.network.result.getOrNull
import app.network.result.onFailure
import app.network.result.success
import java.util.Calendar
import booking.BookRequestFactory
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import pix.PixData
import stripepayment.StripePaymentGateway

class RefreshPixCodeUseCase(
    private val userRepository: CityRepository,
    private val requestFactory: BookRequestFactory,
    private val captchaHandler: CaptchaHandler,
    private val checkoutTrackingManager: PaymentEventListener
) {
    companion object {
        /**
         * Seconds added to the current time when the token carries no expiration.
         */
        private const val PIX_PADDING_SECS_EXPIRATION = 15
    }

    // Earliest of the seat hold and the Pix expiration; without a Pix expiration, now plus a short padding.
    private fun resolveExpiration(
        seatsExpiresAt: String?,
        expiresAt: String?
    ): Calendar {
        val seatsExpirationDate = seatsExpiresAt?.let { DateFormats.calendarFromIsoFormat(it) }
        val pixExpirationDate = expiresAt?.let { DateFormats.calendarFromIsoFormat(it) } ?: DateFormats.currentCalendar().apply { add(Calendar.SECOND, PIX_PADDING_SECS_EXPIRATION) }
        // The comparison uses Calendar ordering, and equal times return the seat hold. For
        // example, a seat hold at 10:00:00 and a Pix expiration at 10:05:00 return 10:00:00, and a
        // null seat hold returns the Pix value.
        return if (seatsExpirationDate == null || pixExpirationDate < seatsExpirationDate) pixExpirationDate else seatsExpirationDate
    }

    private suspend fun confirmPaymentIntent(
        stripeManager: StripePaymentGateway,
        paymentIntentId: String,
        clientSecret: String
    ): ObserverResponse<PixResponse> {
        // Failures are reported at the CONFIRM stage, and the result is returned unchanged for the
        // caller to branch on.
        return stripeManager.fetchPaymentIntentWrapper(paymentIntentId, clientSecret)
            .onFailure { error ->
                checkoutTrackingManager.onRequestError(
                    error.exception, BookingStage.CONFIRM, PaymentSelection.Pix())
            }
    }

    private suspend fun createPaymentToken(
        stripeManager: StripePaymentGateway,
        cartId: String,
        isCaptchaRequired: Boolean
    ): ObserverResponse<StripePaymentToken> {
        // The captcha flag and action go to the handler, and the block forwards whatever token the
        // handler gives it. Token failures are reported at the CREATION stage.
        return captchaHandler.execute(
            isCaptchaRequired,
            CaptchaAction.CREATE_PAYMENT_TOKEN
        ) { recaptchaToken ->
            stripeManager.createPaymentToken(cartId, PaymentMethod.Pix, captchaToken = recaptchaToken)
                .onFailure { error ->
                    checkoutTrackingManager.onRequestError(
                        error.exception, BookingStage.CREATION, PaymentSelection.Pix())
                }
        }
    }

    private suspend fun checkUserExists(): Boolean {
        // Returns true only when getOrNull gives a non-null city list, so an error or null data
        // both count as no user.
        return userRepository.fetchCityList().getOrNull()?.let { true } ?: false
    }

    private suspend fun createPixPayment(
        cartId: String,
        currency: String,
        seatsExpiresAt: String?,
        isInvisibleCaptchaRequired: Boolean
    ): ObserverResponse<PixData> {
        // One gateway is built per request and shared by the token and intent steps.
        val stripeManager = requestFactory.createPaymentGateway(ClientTokenParams(cartId, currency, PaymentMethod.Pix))

        val createPaymentResult = createPaymentToken(stripeManager, cartId, isInvisibleCaptchaRequired)
        // castError re-types the failure as a PixData result without changing it.
        if (createPaymentResult is ObserverResponse.Error) return createPaymentResult.castError()

        // The cast assumes any result that is not an Error is a Success.
        val paymentToken = (createPaymentResult as ObserverResponse.Success<StripePaymentToken>).data

        val paymentIntentId = paymentToken.paymentIntentId
        val clientSecret = paymentToken.clientSecret

        val confirmPaymentIntentResult = confirmPaymentIntent(stripeManager, paymentIntentId, clientSecret)
        if (confirmPaymentIntentResult is ObserverResponse.Error) return confirmPaymentIntentResult.castError()

        val pix = (confirmPaymentIntentResult as ObserverResponse.Success<PixResponse>).data
        val pixCode = pix.code
        // The expiration comes from the payment token, not the fetched intent, and is clamped to
        // the seat hold.
        val pixExpiresAt = resolveExpiration(seatsExpiresAt, paymentToken.expiresAt)
        return PixData(paymentIntentId, pixCode, pixExpiresAt).success()
    }

    suspend fun requestPixPayment(
        cartId: String,
        currency: String,
        seatsExpiresAt: String?,
        isInvisibleCaptchaRequired: Boolean
    ): ObserverResponse<PixData> {
        // Returns before any gateway or captcha work starts.
        if (!checkUserExists()) return ObserverResponse.Error("User not found")
        return createPixPayment(cartId, currency, seatsExpiresAt, isInvisibleCaptchaRequired)
    }
}

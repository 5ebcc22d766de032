/*
 * Books a card payment in two network steps: it creates a payment token under an optional captcha,
 * then confirms the payment intent that the token identifies. Both steps report failures to the
 * tracking listener, each tagged with its own booking stage. A failure at either step ends the
 * flow with that error. A confirmed intent is mapped to a purchase state. The method never returns
 * Result.Success, so callers must read every outcome from the error branch.
 */
package payu

import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUError as PayUPurchaseState
import payu.PayUPaymentMethod as PaymentMethod2
import app.payment.port.PaymentRepository
import app.network.result.Result
import app.network.result.castError
import app.network.result.onFailure
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener

internal class PayUBookingUseCaseImpl(
    private val payURepository: PaymentRepository,
    private val checkoutTrackingManager: PaymentEventListener,
    private val captchaHandler: CaptchaHandler,
) : PayUBookingUseCase {

    override suspend fun bookPayment(
        cartId: String,
        paymentMethod: PaymentMethod2.Card,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // A token error returns at once, cast to the BookResponseDTO result type, and confirmation
        // is never attempted.
        val paymentIntentId = when (
            val tokenResult = createPaymentToken(
                cartId = cartId,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired,
            )
        ) {
            is Result.Error -> return tokenResult.castError()
            is Result.Success -> tokenResult.data
        }
        // The id is handed to the tracker before confirmation, so the tracker already holds it if
        // the confirm step fails.
        checkoutTrackingManager.setPaymentId(paymentIntentId)
        return when (
            val confirmResult = confirmPaymentIntent(
                paymentMethod = paymentMethod,
                cartId = cartId,
                paymentIntentId = paymentIntentId,
            )
        ) {
            is Result.Error -> confirmResult.castError()
            // A confirmed intent is reported as an error carrying the next purchase state
            is Result.Success -> Result.Error(exception = toPurchaseState(paymentMethod, confirmResult.data))
        }
    }

    /**
     * The repository call runs inside the captcha handler, which supplies the captcha value passed
     * on as captchaToken. Creation failures are tracked under BookingStage.CREATION before the
     * result goes back to the caller.
     */
    private suspend fun createPaymentToken(
        cartId: String,
        paymentMethod: PaymentMethod2.Card,
        isCaptchaRequired: Boolean,
    ): Result<String> =
        captchaHandler.execute(
            isCaptchaRequired = isCaptchaRequired,
            action = CaptchaAction.CREATE_PAYMENT_TOKEN,
        ) { captcha ->
            payURepository.createPaymentToken(
                paymentMethod = paymentMethod,
                cartId = cartId,
                captchaToken = captcha,
            ).onFailure { error ->
                checkoutTrackingManager.onRequestError(error.exception, BookingStage.CREATION, paymentMethod)
            }
        }

    /**
     * The vpa argument is always null here because this path only handles cards. Failures are
     * tracked under BookingStage.CONFIRM.
     */
    private suspend fun confirmPaymentIntent(
        paymentMethod: PaymentMethod2.Card,
        cartId: String,
        paymentIntentId: String,
    ): Result<String?> =
        payURepository.confirmPayment(
            paymentMethod = paymentMethod,
            cartId = cartId,
            paymentIntentId = paymentIntentId,
            vpa = null,
        ).onFailure { error ->
            checkoutTrackingManager.onRequestError(error.exception, BookingStage.CONFIRM, paymentMethod)
        }

    /**
     * A null URL means no further step is needed and maps to BookResult. Any non-null URL, for
     * example a bank challenge page, maps to ConfirmationRequired, which carries the card and URL
     * for the redirect.
     */
    private fun toPurchaseState(
        paymentMethod: PaymentMethod2.Card,
        redirectionUrl: String?,
    ): PayUPurchaseState = if (redirectionUrl == null) {
        PayUPurchaseState.BookResult
    } else {
        PayUPurchaseState.ConfirmationRequired(
            paymentMethod = paymentMethod,
            redirectionUrl = redirectionUrl,
        )
    }
}

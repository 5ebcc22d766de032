/*
 * Books a PayU UPI payment in two repository calls and reports every outcome as a PayU purchase
 * state. bookPayment checks user details first. requestTokenWithCaptcha then gets a payment intent
 * id through the captcha handler, and the tracking listener receives that id. createPaymentToken
 * then confirms the payment. Every path through bookPayment returns a Result.Error, and the caller
 * reads its exception type to decide the next step.
 */
package payu

import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUError as PayUPurchaseState
import payu.PayUPaymentMethod as PaymentMethod
import app.payment.port.PaymentRepository
import app.network.result.Result
import app.network.result.onFailure
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener

internal class PayUUpiPurchaseUseCase(
    private val payURepository: PaymentRepository,
    private val checkoutTrackingManager: PaymentEventListener,
    private val captchaHandler: CaptchaHandler,
) : PayUOtherMethodBookingUseCase {

    override suspend fun bookPayment(
        cartId: String,
        paymentMethod: PaymentMethod.Upi,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // Methods with required fields can only be booked once the user details are known
        val includeUserDetails: Boolean = paymentMethod.actions
            ?.any { it is PaymentAction.RequiredFields } == true
        // The user-details check runs before any network call. For example, actions holding a
        // RequiredFields entry with userDetails null returns UserInfoRequired at once. Null
        // actions count as false here.
        if (includeUserDetails && paymentMethod.userDetails?.id == null) {
            return Result.Error(
                exception = PayUPurchaseState.UserInfoRequired(paymentMethod),
            )
        }
        // A failed token request returns here, so confirmation never runs without a payment intent
        // id.
        val paymentIntentId = when (
            val tokenResult = requestTokenWithCaptcha(
                cartId = cartId,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired,
            )
        ) {
            is Result.Error -> return payUPurchaseFailure(tokenResult, paymentMethod)
            is Result.Success -> tokenResult.data
        }
        // The listener gets the id before the confirm call, so any CONFIRM error it reports comes
        // after the id is set.
        checkoutTrackingManager.setPaymentId(paymentIntentId)
        return when (
            val confirmResult = createPaymentToken(
                paymentMethod = paymentMethod,
                cartId = cartId,
                paymentIntentId = paymentIntentId,
                vpa = paymentMethod.userDetails?.id,
            )
        ) {
            is Result.Error -> payUPurchaseFailure(confirmResult, paymentMethod)
            is Result.Success -> {
                val redirectionUrl = confirmResult.data
                // The booking continues outside the app, so a redirection ends this flow as an exception state
                if (redirectionUrl != null) {
                    Result.Error(
                        exception = PayUPurchaseState.ConfirmationRequired(
                            paymentMethod,
                            redirectionUrl,
                        ),
                    )
                } else {
                    // A successful confirmation with no redirection URL still counts as a failed
                    // purchase, with no error detail.
                    Result.Error(
                        exception = PayUPurchaseState.PurchaseFailed(
                            paymentMethod,
                            null,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Calls the repository's confirmPayment, not its token creation. Failures are reported at the
     * CONFIRM stage and still returned unchanged to the caller.
     */
    private suspend fun createPaymentToken(
        paymentMethod: PaymentMethod,
        cartId: String,
        paymentIntentId: String,
        vpa: String?
    ): Result<String?> = payURepository.confirmPayment(
        paymentMethod,
        cartId,
        paymentIntentId,
        vpa
    ).onFailure { result ->
        checkoutTrackingManager.onRequestError(
            result.exception,
            BookingStage.CONFIRM,
            paymentMethod
        )
    }

    /**
     * The captcha handler supplies captchaToken to the repository call, using the required flag
     * and the CREATE_PAYMENT_TOKEN action. Repository failures inside it are tracked at the
     * CREATION stage.
     */
    private suspend fun requestTokenWithCaptcha(
        cartId: String,
        paymentMethod: PaymentMethod.Upi,
        isCaptchaRequired: Boolean,
    ): Result<String> = captchaHandler.execute(
        isCaptchaRequired,
        CaptchaAction.CREATE_PAYMENT_TOKEN,
    ) { captchaToken ->
        payURepository.createPaymentToken(
            paymentMethod,
            cartId,
            captchaToken
        ).onFailure { result ->
            checkoutTrackingManager.onRequestError(
                result.exception,
                BookingStage.CREATION,
                paymentMethod
            )
        }
    }

    /**
     * Keeps the original error message and wraps the original exception's error, or null if there
     * is no exception, in PurchaseFailed. The separate type parameters let an error of any result
     * type be returned as the caller's result type.
     */
    private fun <T, R> payUPurchaseFailure(
        error: Result.Error<T>,
        paymentMethod: PaymentMethod.Upi
    ): Result.Error<R> = Result.Error(
        error.errorMessage,
        PayUPurchaseState.PurchaseFailed(
            paymentMethod,
            error.exception?.error,
        )
    )
}

package app.checkout.phonepe

import app.network.result.Result
import app.network.result.castError
import app.network.result.onFailure
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import captchamodel.CaptchaAction
import captcha.CaptchaHandler
import com.jalverex.fever.feature.checkout.phonepe.domain.exception.PhonePePurchaseState as PhonePeError
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PaymentResult
import com.jalverex.fever.feature.checkout.phonepe.domain.repository.PaymentRepository
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener

/**
 * Implementation of the [PayWithPhonePeCheckoutUseCase] interface.
 */
internal class PayWithPhonePeCheckoutUseCaseImpl(
    private val phonePeRepository: PaymentRepository,
    private val captchaHandler: CaptchaHandler,
    private val checkoutTrackingManager: PaymentEventListener
) : PayWithPhonePeCheckoutUseCase {

    /**
     * Creates a payment token for the specified cart and initiates the checkout process.
     *
     * @param cartId The ID of the cart associated with the payment.
     * @param paymentMethod The card payment option.
     * @param isCaptchaRequired Indicates if a captcha needs to be included in the payment token creation.
     * @return A [Result] containing the payment result or a [PhonePeError] if an error occurs.
     */
    override suspend fun payWithPhonePe(
        cartId: String,
        paymentMethod: PhonePePaymentMethod.CardPaymentOption,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO> {
        // Even a successful token creation never returns Success. It always ends in an error that
        // carries the data needed to confirm the payment.
        return when (val result = createPaymentToken(cartId, paymentMethod, isCaptchaRequired)) {
            is Result.Error -> result.castError()
            is Result.Success -> {
                // The PhonePe page from token creation is where the user completes the payment.
                val paymentResult = result.unwrap()
                // ConfirmationRequired is returned as Result.Error, so callers must treat this
                // error as the normal next step, not as a failure.
                return Result.Error(
                    exception = PhonePeError.ConfirmationRequired(
                        paymentMethod = paymentMethod,
                        redirectUrl = paymentResult.redirectUrl
                    )
                )
            }
        }
    }

    // Creates the payment token (with a captcha when required) and tracks a failed creation.
    private suspend fun createPaymentToken(
        cartId: String,
        paymentMethod: PhonePePaymentMethod.CardPaymentOption,
        isCaptchaRequired: Boolean
    ): Result<PaymentResult> =
        captchaHandler.execute(
            isCaptchaRequired,
            CaptchaAction.CREATE_PAYMENT_TOKEN
        ) { captchaToken ->
            phonePeRepository.createPaymentToken(paymentMethod, cartId, captchaToken).onFailure { result ->
                checkoutTrackingManager.onRequestError(
                    requestException = result.exception,
                    failureStage = BookingStage.CREATION,
                    paymentMethod = paymentMethod
                )
            }
        }
}

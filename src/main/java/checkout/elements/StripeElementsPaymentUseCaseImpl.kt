package checkout.elements

import app.network.result.Result
import app.network.result.castError
import app.network.result.onFailure
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import booking.BookRequestFactory
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.stripeelements.domain.exception.StripeElementsRequiredConfirm
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener

/**
 * Never books at once: makes the cart's payment intent for the element's method type and hands it back as
 * StripeElementsRequiredConfirm, which the payment screen confirms before it polls for the booking.
 */
class StripeElementsPaymentUseCaseImpl(
    private val factory: BookRequestFactory,
    private val checkoutTrackingManager: PaymentEventListener,
    private val captchaHandler: CaptchaHandler,
) : StripeElementsPaymentUseCase {

    override suspend fun book(
        cartId: String,
        currency: String,
        paymentMethod: PaymentSelection.StripePaymentElement,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // The element's id is the payment method type the gateway offered it for.
        val paymentMethodType = PaymentMethod2.Other(paymentMethod.id)
        val gateway = factory.createPaymentGateway(ClientTokenParams(cartId, currency, paymentMethodType))
        val token = captchaHandler.execute(isCaptchaRequired = isCaptchaRequired, action = CaptchaAction.CREATE_PAYMENT_TOKEN) { captchaToken: String? ->
            gateway.createPaymentToken(cartId = cartId, paymentMethodType = paymentMethodType, captchaToken = captchaToken)
                .onFailure { error -> checkoutTrackingManager.onRequestError(error.exception, BookingStage.CREATION, paymentMethod) }
        }
        return when (token) {
            is Result.Error -> token.castError()
            is Result.Success -> Result.Error(exception = StripeElementsRequiredConfirm(token.data))
        }
    }
}

/*
 * Creates a payment intent by running the repository call through the captcha handler, which
 * receives the required flag and the CREATE_PAYMENT_TOKEN action.
 */
package app.payment3

import app.network.result.Result
import captcha.CaptchaHandler
import captchamodel.CaptchaAction
import checkout2.PaymentMethod2 as PaymentMethodType
import payment2.JalvenexPaymentIntent
import paymentrepository.PaymentRepository

class CreatePaymentTokenUseCaseImpl(
    private val repository: PaymentRepository,
    private val captchaHandler: CaptchaHandler
) : CreatePaymentTokenUseCase {

    override suspend fun createPaymentToken(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        isCaptchaRequired: Boolean
    ): Result<JalvenexPaymentIntent> {
        // The lambda passes whatever captcha token the handler supplies to the repository, and the
        // handler's return value is returned as is.
        return captchaHandler.execute(
            isCaptchaRequired,
            CaptchaAction.CREATE_PAYMENT_TOKEN
        ) { captchaToken ->
            repository.createPaymentIntent(paymentMethodType, cartId, captchaToken)
        }
    }
}

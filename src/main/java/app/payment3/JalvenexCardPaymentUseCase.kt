/*
 * Submits a card by attaching the form's token to the cart named in the client token params, and
 * passes the captcha token through.
 */
package app.payment3

import app.network.result.Result
import app.network.result.mapSuspend
import app.payment.tokenization.PaymentForm
import app.payment.tokenization.ClientTokenParams
import paymentrepository.PaymentRepository

class JalvenexCardPaymentUseCase(private val jalvenexRepository: PaymentRepository): CardPaymentUseCase {
    override suspend fun submitCardPayment(
        params: ClientTokenParams,
        cardParams: PaymentForm.JalvenexForm,
        captchaToken: String?
    ): Result<app.payment.tokenization.PaymentMethod> {
        // The identity mapSuspend returns the repository's attached value unchanged under the
        // declared result type.
        return jalvenexRepository.attachCard(params.cartId, cardParams.token, captchaToken).mapSuspend { it }
    }
}

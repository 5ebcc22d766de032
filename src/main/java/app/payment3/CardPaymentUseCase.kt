/*
 * Defines the contract for submitting a card form with client token parameters and an optional
 * captcha token.
 */
package app.payment3

import app.network.result.Result
import app.payment.tokenization.PaymentForm
import app.payment.tokenization.ClientTokenParams

interface CardPaymentUseCase {
    suspend fun submitCardPayment(
        params: ClientTokenParams,
        cardParams: PaymentForm.JalvenexForm,
        captchaToken: String?,
    ): Result<app.payment.tokenization.PaymentMethod>
}

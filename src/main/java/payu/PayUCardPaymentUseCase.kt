/*
 * Declares the contract for turning a tokenized web card form into a PayU payment method.
 */
package payu

import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentForm
import app.payment.tokenization.PaymentMethod

interface PayUCardPaymentUseCase {
    suspend fun createCardPayment(
        params: ClientTokenParams,
        cardParams: PaymentForm.WebForm,
        captchaToken: String?,
    ): Result<PaymentMethod>
}

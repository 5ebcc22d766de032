package checkout.pix

import payments.PaymentRepository
import paymentmethod.PaymentMethod2
import response.Result
import response.castError
import app.payment.tokenization.GatewayKind

class PaymentIntentLoader(
    private val paymentRepository: PaymentRepository
) {
    /**
     * Always asks for a Stripe Pix intent; currency is passed last, after the id.
     */
    suspend fun fetchPaymentIntent(
        currency: String,
        paymentIntentId: String
    ): Result<Unit> =
        paymentRepository.fetchPaymentIntent(
            GatewayKind.STRIPE,
            PaymentMethod2.Pix,
            paymentIntentId,
            currency
        ).let { result ->
            // A failed fetch is passed on as an error; a successful response is passed on as is.
            when (result) {
                is Result.Success -> result as Result<Unit>
                is Result.Error -> result.castError()
                else -> Result.Error("Payment intent not available")
            }
        }
}

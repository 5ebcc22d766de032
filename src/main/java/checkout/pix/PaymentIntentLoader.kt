package checkout.pix

import app.payment.repository.PaymentRepository
import checkout2.PaymentMethod2
import app.network.result.Result
import app.network.result.castError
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
        paymentRepository.createPaymentToken(
            GatewayKind.STRIPE,
            PaymentMethod2.Pix,
            paymentIntentId,
            currency
        ).let { result ->
            // A failed fetch is passed on as an error; a successful response is passed on as is.
            when (result) {
                is Result.Success -> result
                is Result.Error -> result.castError()
                else -> Result.Error("Payment intent not available")
            }
        }
}

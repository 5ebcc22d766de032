// Stand-in for the confirmation of a Stripe payment element's payment intent, which needs Stripe's
// Android SDK (not served): no payment is taken here, so every confirmation fails as unpaid.
package payment.service

import com.jalverex.fever.feature.checkout.stripeelements.presentation.exception.StripeElementsException

class PaymentService {
    suspend fun applyVoucher(clientSecret: String): Result<Unit> =
        Result.failure(StripeElementsException.StripeElementsGeneralException("no payment provider"))
}

package checkout.elements

import app.network.result.Result
import app.payments.selection.PaymentSelection
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO

/** Books a cart paid through Stripe's payment element (BookingPaymentDispatcher hands it those selections). */
interface StripeElementsPaymentUseCase {
    suspend fun book(
        cartId: String,
        currency: String,
        paymentMethod: PaymentSelection.StripePaymentElement,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO>
}

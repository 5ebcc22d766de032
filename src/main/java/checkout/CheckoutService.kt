package checkout

import app.network.result.Result
import app.payments.selection.PaymentSelection
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO

/** Books a cart paid with Google Pay (BookingPaymentDispatcher hands it the Google Pay selections; CheckoutPaymentFlow does it). */
interface CheckoutService {
    suspend fun book(
        currency: String,
        cartId: String,
        country: String,
        paymentSelection: PaymentSelection.GooglePay,
        seatsInfo: SeatingDataDTO?,
        totalFeesPrice: Number,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO>
}

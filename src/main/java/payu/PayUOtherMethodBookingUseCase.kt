/*
 * Declares the contract for booking a PayU payment made with UPI rather than a card.
 */
package payu

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import payu.PayUPaymentMethod as PaymentMethod2
import app.network.result.Result

interface PayUOtherMethodBookingUseCase {
    suspend fun bookPayment(
        cartId: String,
        paymentMethod: PaymentMethod2.Upi,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO>
}

/*
 * Contract for paying a cart with a payment method, returning the booking response or an error
 * result.
 */
package app.payment3

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import app.network.result.Result
import payment2.JalvenexPaymentMethod

internal interface PaymentExecutor {
    suspend fun pay(
        cartId: String,
        paymentMethod: JalvenexPaymentMethod,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO>
}

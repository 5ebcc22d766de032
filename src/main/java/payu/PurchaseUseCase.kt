/*
 * Contract for booking a cart with a chosen payment method, with optional captcha.
 */
package payu

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import app.payment.tokenization.PaymentMethod
import app.network.result.Result

interface PurchaseUseCase {

    suspend fun book(
        cartId: String,
        paymentMethod: PaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO>
}

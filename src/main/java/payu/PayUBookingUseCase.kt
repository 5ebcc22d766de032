/*
 * Declares the contract for booking a PayU card payment for a cart, optionally behind a captcha
 * check.
 */
package payu

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import payu.PayUPaymentMethod as PaymentMethod2
import app.network.result.Result

interface PayUBookingUseCase {
    suspend fun bookPayment(
        cartId: String,
        paymentMethod: PaymentMethod2.Card,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO>
}

/*
 * Routes a booking request to the card or UPI PayU use case, chosen by the payment method's
 * subtype.
 */
package payu

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import app.payment.tokenization.PaymentMethod
import app.network.result.Result

internal class PaymentRouterUseCase(
    private val payWithUpiUseCase: PayUOtherMethodBookingUseCase,
    private val payWithPayUCardUseCase: PayUBookingUseCase,
) : PurchaseUseCase {

    override suspend fun book(
        cartId: String,
        paymentMethod: PaymentMethod,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // The unchecked cast throws if the method is not a PayUPaymentMethod. The when has no else
        // branch, so a new subtype needs its own branch here.
        return when (val payUPaymentMethod = paymentMethod as PayUPaymentMethod) {
            is PayUPaymentMethod.Card -> payWithPayUCardUseCase.bookPayment(
                cartId = cartId,
                paymentMethod = payUPaymentMethod,
                isCaptchaRequired = isCaptchaRequired,
            )

            is PayUPaymentMethod.Upi -> payWithUpiUseCase.bookPayment(
                cartId = cartId,
                paymentMethod = payUPaymentMethod,
                isCaptchaRequired = isCaptchaRequired,
            )
        }
    }
}

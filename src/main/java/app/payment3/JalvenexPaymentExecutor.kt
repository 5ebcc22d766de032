/*
 * Routes a payment to the handler for its method type. The `when` over the payment method has one
 * branch, for a card, which passes the cart id and captcha flag to the card use case unchanged.
 */
package app.payment3

import app.network.result.Result
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import payment2.JalvenexPaymentMethod

internal class JalvenexPaymentExecutor(
    private val payWithJalvenexCardUseCase: PayWithJalvenexCardUseCase,
) : PaymentExecutor {
    override suspend fun pay(
        cartId: String,
        paymentMethod: JalvenexPaymentMethod,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> =
        when (paymentMethod) {
            is JalvenexPaymentMethod.Card -> payWithJalvenexCardUseCase(
                cartId = cartId,
                paymentMethod = paymentMethod,
                isCaptchaRequired = isCaptchaRequired,
            )
        }
}

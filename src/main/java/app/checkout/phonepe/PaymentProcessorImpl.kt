/*
 * Sends a checkout request to the use case that matches the payment method's type and returns that
 * use case's result unchanged.
 */
package app.checkout.phonepe

import app.network.result.Result
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod

/**
 * A concrete implementation of [PaymentProcessor] that processes payments based on the specified payment method.
 */
internal class PaymentProcessorImpl(
    private val payWithPhonePeCheckoutUseCase: PayWithPhonePeCheckoutUseCase
) : PaymentProcessor {

    override suspend fun payWithPaymentMethod(
        cartId: String,
        paymentMethod: PhonePePaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO> {
        // Card payment options are the only branch here, so every call goes to the PhonePe use
        // case with the same cart ID and captcha flag.
        return when (paymentMethod) {
            is PhonePePaymentMethod.CardPaymentOption -> payWithPhonePeCheckoutUseCase.payWithPhonePe(
                cartId,
                paymentMethod,
                isCaptchaRequired
            )
        }
    }
}

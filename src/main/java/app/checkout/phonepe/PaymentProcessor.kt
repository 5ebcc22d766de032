package app.checkout.phonepe

import app.network.result.Result
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod

/**
 * Processes payments using various payment methods within the checkout flow.
 */
internal interface PaymentProcessor {

    /**
     * Initiates the checkout process for the specified cart using the provided payment method.
     *
     * @param cartId The ID of the cart associated with the checkout.
     * @param paymentMethod The payment method to be used for the checkout.
     * @param isCaptchaRequired Indicates if a captcha needs to be included in the payment token creation.
     */
    suspend fun payWithPaymentMethod(
        cartId: String,
        paymentMethod: PhonePePaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO>
}

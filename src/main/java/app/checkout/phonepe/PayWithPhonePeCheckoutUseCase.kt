package app.checkout.phonepe

import app.network.result.Result
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod

/**
 * An interface representing a use case for processing a checkout using PhonePe.
 */
internal interface PayWithPhonePeCheckoutUseCase {

    /**
     * Creates a checkout with phone pe using card payment method
     *
     * @param cartId The ID of the cart associated with the checkout.
     * @param paymentMethod The card payment option that will be used
     * @param isCaptchaRequired Indicates if a captcha needs to be included in the payment token creation.
     * @return A [Result] object containing the created [BookResponseDTO] of the purchase transaction
     * or a [PhonePeError] if an error occurs during the process.
     */
    suspend fun payWithPhonePe(
        cartId: String,
        paymentMethod: PhonePePaymentMethod.CardPaymentOption,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO>
}

package checkout.processout

import app.network.result.Result
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

/**
 * Interface for payment routing.
 *
 * This interface defines the routing strategy for different payment methods,
 * directing them to the appropriate payment handler based on payment method type.
 *
 */
interface PaymentBooker2 {
    /**
     * Routes the payment to the correct payment handler based on the payment method type.
     *
     * @param cartId The cart identifier
     * @param currency The currency code
     * @param country The country code
     * @param seatingData The seating selection data
     * @param paymentMethod The payment method selected by the user
     * @param isCaptchaRequired Whether captcha should be performed
     * @return Result containing booking response data
     */
    suspend fun bookWithPaymentMethod(
        cartId: String,
        currency: String,
        country: String,
        seatingData: SeatingDataDTO?,
        paymentMethod: ProcessOutPaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO>
}

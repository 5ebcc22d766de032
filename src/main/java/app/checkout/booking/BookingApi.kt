/*
 * Declares one suspending call that books a cart from its currency, country, amount, optional
 * seating, seat expiry, payment selection and captcha flag, and returns the booking response as a
 * network result.
 */
package app.checkout.booking

import app.payments.selection.PaymentSelection
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import app.network.result.Result as ObserverResponse

interface BookingApi {

    suspend fun book(
        cartId: String,
        currency: String,
        country: String,
        amount: Number,
        seatingData: SeatingDataDTO?,
        seatsExpireAt: String?,
        paymentMethod: PaymentSelection,
        isCaptchaRequired: Boolean
    ): ObserverResponse<BookResponseDTO>
}

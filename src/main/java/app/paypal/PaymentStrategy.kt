/*
 * Booking contract: an implementation takes a cart ID, optional seating data and a Braintree
 * payment method, and returns the booking result.
 */
package app.paypal

import braintree.BraintreePaymentMethod
import checkout2.SeatingData
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import app.network.result.Result

interface PaymentStrategy {
    suspend fun book(cartId: String, seatingData: SeatingData?, paymentMethod: BraintreePaymentMethod): Result<BookResponseDTO>
}

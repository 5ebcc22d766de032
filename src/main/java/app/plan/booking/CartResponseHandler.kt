/*
 * Hands the response's cart id and the stored booking data to the view model so it can prepare the
 * booking.
 */
package app.plan.booking

import booking2.BookingData
import com.jalverex.fever.data.model.purchase_flow.responses.CartResponse

internal class CartResponseHandler(
    private val viewModel: PurchaseFlowViewModel,
    private val bookingData: BookingData,
) : suspend (CartResponse) -> Unit {
    override suspend fun invoke(response: CartResponse) {
        viewModel.prepareBook(bookingData, response.cartId)
    }
}

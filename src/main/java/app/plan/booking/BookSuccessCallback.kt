/*
 * Handles a successful BookResponseDTO by tracking the booking for the captured BookingInfo, then
 * posting a ticket preview event when a plan is loaded.
 */
package app.plan.booking

import app.booking.model.BookingInfo
import app.state.PlanDetailShowTicketPreviewEvent
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.webview.utils.Event as Resource

internal class BookSuccessCallback(
    private val viewModel: PlanDetailViewModel2,
    private val bookingInfo: BookingInfo
) : (BookResponseDTO) -> Unit {
    override fun invoke(response: BookResponseDTO) {
        viewModel.trackBookingFor(bookingInfo, response.ticketId, response.orderId)
        val plan = viewModel.getPlan()
        // Tracking runs even when getPlan() is null; only the preview event is skipped.
        if (plan != null) {
            viewModel.getSessionDetailState().value = Resource(PlanDetailShowTicketPreviewEvent(plan, bookingInfo, response.ticketId, response.orderId))
        }
    }
}

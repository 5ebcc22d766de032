/*
 * Callback that forwards each AttendSessionResponse to the view model's onSessionAttended, pairing
 * it with the BookingInfo fixed at construction.
 */
package app.plan.booking

import app.booking.model.BookingInfo
import com.jalverex.fever.data.model.purchase_flow.responses.AttendSessionResponse

internal class AttendSessionCallback(
    private val viewModel: PlanDetailViewModel2,
    private val bookingInfo: BookingInfo
) : (AttendSessionResponse) -> Unit {
    override fun invoke(response: AttendSessionResponse) {
        viewModel.onSessionAttended(bookingInfo, response)
    }
}

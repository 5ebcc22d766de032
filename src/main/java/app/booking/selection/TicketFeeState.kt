/*
 * Per-ticket fee display state, either hidden or shown with its price.
 */
package app.booking.selection

import app.support.PriceToFormat

sealed class TicketFeeState {
    data object Hide : TicketFeeState()
    data class Show(
        val feePerTicket: PriceToFormat
    ) : TicketFeeState()
}

/*
 * Wraps a BookingData in one of three sealed cases, so a when over SelectedItem can cover every
 * case exhaustively.
 */
package app.booking.selection

import booking2.BookingData

sealed class SelectedItem {

    data class SelectedNonSessionItem(val bookingData: BookingData) : SelectedItem()

    data class SelectedSession(val bookingData: BookingData) : SelectedItem()

    data class SessionTicketCountUpdated(val bookingData: BookingData) : SelectedItem()
}

/*
 * Either hides the ticket quantity picker or shows it with minimum, maximum and starting counts.
 */
package app.booking.selection

sealed class TicketSelectorState {
    data object HideTicketSelector : TicketSelectorState()
    data class ShowTicketSelector(
        val minTickets: Int,
        val maxTickets: Int,
        val initialTickets: Int
    ) : TicketSelectorState()
}

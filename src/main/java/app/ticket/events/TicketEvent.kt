/*
 * One-off ticket-flow events: go to a ticket by id, go to the list, or finish.
 */
package app.ticket.events

sealed interface TicketEvent {
    data class GoToTicket(val ticketId: Long) : TicketEvent
    data object GoToTicketList : TicketEvent
    data object Finish : TicketEvent
}

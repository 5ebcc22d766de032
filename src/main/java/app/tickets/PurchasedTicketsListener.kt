/*
 * Receives ticket taps, with their position, and refresh requests from the purchased tickets list.
 */
package app.tickets

import com.jalverex.fever.data.model.ticket.Ticket

interface PurchasedTicketsListener {
    fun onTicketClick(ticket: Ticket, pos: Int)
    fun onRefresh()
}

/*
 * Receives the ticket code a user clicked in the codes list.
 */
package app.tickets

import com.jalverex.fever.data.model.ticket.TicketCode

interface TicketCodeListener {
    fun onCodeClick(item: TicketCode)
}

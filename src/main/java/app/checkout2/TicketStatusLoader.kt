/*
 * Defines one entry point that resolves a ticket's status, by default against now.
 */
package app.checkout2

import com.jalverex.fever.data.model.ticket.Ticket
import java.util.Date

interface TicketStatusLoader {

    fun loadTicketStatus(ticket: Ticket, currentDate: Date = Date())
}

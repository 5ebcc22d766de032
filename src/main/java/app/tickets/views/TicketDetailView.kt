/*
 * Screen contract for one ticket: shows it, its code or an error, and hides loading.
 */
package app.tickets.views

import app.update.UpdateView
import com.jalverex.fever.data.model.ticket.Ticket

interface TicketDetailView : UpdateView
{
    fun hideLoading()
    fun showTicket(ticket: Ticket)
    fun showTicketError(_message: String)
    fun showTicketCode(code: String)
}

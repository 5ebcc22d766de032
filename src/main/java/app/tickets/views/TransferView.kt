/*
 * Screen contract that shows a transfer's ticket id and recipient.
 */
package app.tickets.views

import app.update.UpdateView

interface TransferView : UpdateView
{
    fun showTicketId(ticketId: Long)
    fun showRecipient(recipient: String)
}

/*
 * Receives the attachment a user clicked in the attachments list.
 */
package app.tickets

import com.jalverex.fever.data.model.ticket.TicketAttachment

interface TicketAttachmentListener {
    fun onAttachmentClick(item: TicketAttachment)
}

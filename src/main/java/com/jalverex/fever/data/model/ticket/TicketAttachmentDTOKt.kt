/*
 * Maps attachment DTOs to TicketAttachment objects, copying only the url, either singly or across
 * a whole list in order.
 */
package com.jalverex.fever.data.model.ticket

import com.jalverex.fever.data.ticket.data.api.model.TicketAttachmentDTO

fun TicketAttachmentDTO.toTicketAttachment(): TicketAttachment {
    return TicketAttachment(
        url = url
    )
}

fun List<TicketAttachmentDTO>.toTicketAttachments(): List<TicketAttachment> {
    return map {
        it.toTicketAttachment()
    }
}

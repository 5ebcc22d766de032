package com.jalverex.fever.data.model.ticket

fun TicketAttachmentDTO.toTicketAttachment(): TicketAttachment {
    return TicketAttachment(
        url = url
    )
}

/**
 * An empty list maps to an empty list; order is kept.
 */
fun List<TicketAttachmentDTO>.toTicketAttachments(): List<TicketAttachment> {
    return map {
        it.toTicketAttachment()
    }
}

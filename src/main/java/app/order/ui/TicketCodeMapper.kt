/*
 * Copies a ticket's code id, image URL and code into TicketCodeUI.
 */
package app.order.ui

import orders.TicketDto

fun TicketDto.toTicketCodeUI(): TicketCodeUI = TicketCodeUI(
    codeId = codeId,
    imageUrl = imageUrl,
    code = code
)

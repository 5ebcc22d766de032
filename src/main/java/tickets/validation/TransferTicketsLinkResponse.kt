/*
 * States of a transfer-link request: idle before any result, failed, or holding the returned link.
 */
package tickets.validation

import com.jalverex.fever.data.model.ticket.TransferTicketsLink

sealed class TransferTicketsLinkResponse {

    object Idle : TransferTicketsLinkResponse()

    data class Link(
        val ticketLink: TransferTicketsLink,
    ) : TransferTicketsLinkResponse()

    object Failure : TransferTicketsLinkResponse()
}

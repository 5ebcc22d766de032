package tickets.validation

import com.jalverex.fever.data.model.ticket.TransferTicketsLink

/**
 * Idle and Failure carry no data; only a successful response holds a link.
 */
sealed class TransferTicketsLinkResult {

    object Idle : TransferTicketsLinkResult()

    data class TransferTicketsLinkResponse(
        val ticketLink: TransferTicketsLink,
    ) : TransferTicketsLinkResult()

    object Failure : TransferTicketsLinkResult()
}

/*
 * Suspending contract that requests a link to transfer tickets.
 */
package tickets.validation

import app.network.result.Result

interface TicketLinkService {
    suspend fun transferTickets(
        ticketId: Long,
        numTickets: Int
    ) : Result<TransferTicketsLinkResponse>
}

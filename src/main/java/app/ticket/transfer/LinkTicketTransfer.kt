/*
 * Creates a shareable transfer link for a ticket and count with one TicketApi call, defaulting to
 * the one AppComponent provides. The link is returned to the caller instead of being sent
 * anywhere.
 */
package app.ticket.transfer

import app.evrivio.Evrivio
import component.AppComponent
import app.network.result.Result
import app.remote.api.TicketApi
import tickets.validation.TicketLinkService
import tickets.validation.TransferTicketsLinkResponse

class LinkTicketTransfer(
    private val contactEvrivio: Evrivio.SimpleEvrivio,
    private val userTicketsRepository: TicketApi = AppComponent
        .get()
        .provideUserTicketsRepository()
) : TicketLinkService {
    /**
     * There is only one remote call, so any error is just copied into an Error of the wider result
     * type.
     */
    override suspend fun transferTickets(
        ticketId: Long,
        numTickets: Int
    ): Result<TransferTicketsLinkResponse> {
        // The created link is handed back wrapped in Link so the caller can share it;
        // contactEvrivio is never read here.
        return when (val response = userTicketsRepository.createTransferLink(ticketId, numTickets)) {
            is Result.Success -> Result.Success(
                TransferTicketsLinkResponse.Link(
                    response.unwrap()
                )
            )
            is Result.Error -> Result.Error(response.errorMessage, response.exception)
        }
    }
}

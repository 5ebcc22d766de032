/*
 * Transfers tickets straight to a close friend's account by user id, with no link in between. The
 * TicketApi defaults to the one AppComponent provides, and errors are passed on with their message
 * and exception.
 */
package app.ticket.transfer

import app.evrivio.Evrivio
import component.AppComponent
import app.network.result.Result
import app.remote.api.TicketApi
import tickets.validation.TicketLinkService
import tickets.validation.TransferTicketsLinkResponse

class UserTicketTransfer(
    val contactEvrivio: Evrivio.CloseFriendEvrivio,
    private val userTicketsRepository: TicketApi = AppComponent
        .get()
        .provideUserTicketsRepository()
) : TicketLinkService {
    override suspend fun transferTickets(
        ticketId: Long,
        numTickets: Int
    ): Result<TransferTicketsLinkResponse> {
        // The recipient is the friend's userId, not a phone number or a link.
        val friendId = contactEvrivio.closeFriend.userId
        val response =
            userTicketsRepository.transferTicketsToFriend(ticketId, numTickets, friendId)
        return when (response) {
            is Result.Success -> Result.Success(TransferTicketsLinkResponse.Failure)
            is Result.Error -> Result.Error(response.errorMessage, response.exception)
        }
    }
}

/*
 * Hands tickets to an address-book contact in two remote steps: a transfer link is created for the
 * ticket and count, then its code is sent using the contact's phone number. Both calls use the
 * same TicketApi, which defaults to the one AppComponent provides. A failure in either step comes
 * back as an Error with the original message and exception.
 */
package app.ticket.transfer

import app.evrivio.Evrivio
import component.AppComponent
import app.network.result.Result
import app.remote.api.TicketApi
import tickets.validation.TicketLinkService
import tickets.validation.TransferTicketsLinkResponse

class ContactTicketTransfer(
    val contactEvrivio: Evrivio.AddressBookEvrivio,
    private val userTicketsRepository: TicketApi = AppComponent
        .get()
        .provideUserTicketsRepository()
) : TicketLinkService {
    override suspend fun transferTickets(
        ticketId: Long,
        numTickets: Int
    ): Result<TransferTicketsLinkResponse> {
        val response = userTicketsRepository.createTransferLink(ticketId, numTickets)
        // A failed link creation returns here, so no code is sent when there is no link.
        val transferTicketLink = when (response) {
            is Result.Success -> response.unwrap()
            is Result.Error -> return Result.Error(response.errorMessage, response.exception)
        }
        // This step needs the id of the link created above, so the two calls must stay in this
        // order.
        val sendTransferLinkByEmailResponse = userTicketsRepository.sendTransferCode(
            transferTicketLink.id,
            contactEvrivio.addressBookContact.phoneNumber
        )
        return mapResponse(sendTransferLinkByEmailResponse)
    }

    /**
     * The Unit payload is dropped: success becomes the fixed Idle response, and errors keep their
     * message and exception.
     */
    private fun mapResponse(response: Result<Unit>): Result<TransferTicketsLinkResponse> {
        return when (response) {
            is Result.Success -> Result.Success(TransferTicketsLinkResponse.Idle)
            is Result.Error -> Result.Error(response.errorMessage, response.exception)
        }
    }
}

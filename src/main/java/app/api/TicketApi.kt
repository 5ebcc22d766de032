/*
 * Suspending ticket contract: details, paged user tickets, transfer to a close friend or through a
 * link, SMS for a transfer intent, claiming a transfer, exchange and validation. Each call answers
 * through Result.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TicketClaimDTO
import com.jalverex.fever.data.model.ticket.TransferTicketToCloseFriendDTO
import com.jalverex.fever.data.model.ticket.TransferTicketsLink
import model.CarouselResponse

interface TicketApi {

    suspend fun getTicketDetails(
        ticketId: Long
    ): Result<Ticket>

    suspend fun transferTicketToCloseFriend(
        ticketId: Long,
        numTickets: Int,
        userRecipientId: Long
    ): Result<TransferTicketToCloseFriendDTO>

    /**
     * Keyed by the transfer intent id, not the ticket id, as is claimTicketTransfer.
     */
    suspend fun sendTransferIntentSms(
        transferIntentId: String,
        phoneNumber: String
    ): Result<Unit>

    suspend fun claimTicketTransfer(
        transferIntentId: String
    ): Result<TicketClaimDTO>

    /**
     * Paged like the feed carousel; userId is a String here while ticket ids are Long.
     */
    suspend fun getUserTickets(
        userId: String,
        page: Int
    ): Result<CarouselResponse<Ticket>>

    /**
     * A Unit result reports only success or failure.
     */
    suspend fun makeTicketExchange(
        ticketId: Long
    ): Result<Unit>

    suspend fun createTicketTransferLink(
        ticketId: Long,
        numTickets: Int
    ): Result<TransferTicketsLink>

    /**
     * Returns a Ticket rather than Unit for the given ticket id and ticket number.
     */
    suspend fun validateTickets(
        ticketId: Long,
        ticketNumber: Int
    ): Result<Ticket>
}

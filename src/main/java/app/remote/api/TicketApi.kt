/*
 * Declares suspending ticket calls covering paged lists, single tickets, transfers, exchanges and
 * validation. Most return Result, but getTicket returns a Flow of Result values. getLatestTicket
 * returns a bare nullable Ticket.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TransferTicketsLink
import kotlinx.coroutines.flow.Flow as Flow2
import model.CarouselResponse

interface TicketApi {

    suspend fun getTickets(page: Int): Result<CarouselResponse<Ticket>>
    /**
     * This is a suspending call that returns a Flow, so collecting it can yield more than one
     * Result for the same ticket.
     */
    suspend fun getTicket(ticketId: Long): Flow2<Result<Ticket>>

    suspend fun createTransferLink(
        ticketId: Long,
        numTickets: Int
    ): Result<TransferTicketsLink>

    /**
     * Null when no ticket is current.
     */
    suspend fun getLatestTicket(): Ticket?
    suspend fun getTransferTicketId(transferIntentId: String): Result<Long?>
    /**
     * Takes the same transferIntentId key as getTransferTicketId, whose Result may hold a null
     * ticket id.
     */
    suspend fun sendTransferCode(
        transferIntentId: String,
        phoneNumber: String
    ): Result<Unit>

    /**
     * closeFriendId is a Long id. The Result may hold a null String.
     */
    suspend fun transferTicketsToFriend(
        ticketId: Long,
        numTickets: Int,
        closeFriendId: Long
    ): Result<String?>

    suspend fun makeTicketExchange(ticketId: Long): Result<Unit>
    suspend fun validateTickets(
        ticketId: Long,
        ticketNumber: Int
    ): Result<Ticket>

}

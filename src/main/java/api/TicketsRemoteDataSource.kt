/*
 * Adapts the remote UserTicketsApi to the TicketApi interface: each override passes its arguments,
 * or a request body built from them, to one UserTicketsApi call run inside BaseService.apiCall,
 * and returns the Result that apiCall produces. Calls that yield a Ticket or a page of Tickets
 * convert the response with toTicket. Those calls also turn an InvalidTicketTypeException that
 * escapes apiCall into a Result.Error wrapping a RestException, rather than letting it propagate.
 * The class holds no state besides the injected api, so its methods need no particular call order.
 */
package api

import com.jalverex.fever.data.api.UserTicketsApi
import com.jalverex.fever.data.model.ticket.InvalidTicketTypeException
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TicketClaimDTO
import com.jalverex.fever.data.model.ticket.TransferTicketToCloseFriendDTO
import com.jalverex.fever.data.model.ticket.TransferTicketsLink
import com.jalverex.fever.data.model.ticket.toTicket
import com.jalverex.network.exceptions.RestException
import app.api.TicketApi
import kotlinx.coroutines.Dispatchers
import model.CarouselResponse
import app.network.result.Result
import app.network.service.BaseService

internal class TicketsRemoteDataSource(private val userTicketsApi: UserTicketsApi) : BaseService(),
    TicketApi {

    override suspend fun createTicketTransferLink(
        ticketId: Long,
        numberOfTickets: Int,
    ): Result<TransferTicketsLink> = apiCall(
        Dispatchers.Default
    ) {
        // The ticket id travels as a separate argument, while the requested count is wrapped in a
        // TransferTicketsLinkBody.
        userTicketsApi.getTransferTicketsLink(
            ticketId,
            UserTicketsApi.TransferTicketsLinkBody(numberOfTickets),
        )
    }

    override suspend fun sendTransferIntentSms(
        ticketTransferId: String,
        phoneNumber: String
    ): Result<Unit> = apiCall {
        userTicketsApi.transferTicketBySms(
            transferIntentId = ticketTransferId,
            UserTicketsApi.TransferTicketsBySmsBody(phoneNumber = phoneNumber)
        )
    }

    override suspend fun getTicketDetails(ticketId: Long): Result<Ticket> {
        return try {
            apiCall(
                Dispatchers.Default
            ) {
                // Mapping with toTicket happens inside the apiCall block, so a conversion failure
                // is raised during the same call as the network request.
                userTicketsApi.getTicketDetails(ticketId).toTicket()
            }
        } catch (e: InvalidTicketTypeException) {
            Result.Error(
                exception = RestException(e)
            )
        }
    }

    override suspend fun getUserTickets(
        userId: String,
        page: Int
    ): Result<CarouselResponse<Ticket>> {

        return try {
            apiCall(Dispatchers.Default) {
                val response = userTicketsApi.getUserTickets(
                    userId = userId,
                    page = page
                )
                // Paging fields are copied one by one and every result is mapped. An empty results
                // list therefore gives an empty carousel that still carries the server's page,
                // total and offset values.
                CarouselResponse<Ticket>().apply {
                    this.page = response.page
                    this.totalPages = response.totalPages
                    this.limit = response.limit
                    this.total = response.total
                    this.offset = response.offset
                    this.results = response.results.map { it.toTicket() }
                }
            }
        } catch (e: InvalidTicketTypeException) {
            Result.Error(exception = RestException(e))
        }
    }

    override suspend fun transferTicketToCloseFriend(
        ticketId: Long,
        numberOfTickets: Int,
        closeFriendId: Long
    ): Result<TransferTicketToCloseFriendDTO> = apiCall {
        // The caller's numberOfTickets is sent as numTickets, and closeFriendId is sent as
        // userRecipientId.
        userTicketsApi.transferTicketToCloseFriend(
            body = UserTicketsApi.TransferTicketsToCloseFriendBody(
                ticketId = ticketId,
                numTickets = numberOfTickets,
                userRecipientId = closeFriendId
            )
        )
    }

    /**
     * Only the ticket id is sent, and a successful Result carries no payload.
     */
    override suspend fun makeTicketExchange(ticketId: Long): Result<Unit> = apiCall {
        userTicketsApi.makeTicketExchange(ticketId = ticketId)
    }

    override suspend fun claimTicketTransfer(
        ticketTransferId: String,
    ): Result<TicketClaimDTO> = apiCall {
        userTicketsApi.claimTicket(transferIntentId = ticketTransferId)
    }

    override suspend fun validateTickets(
        ticketId: Long,
        numberOfTickets: Int
    ): Result<Ticket> = try {
        // Unlike the detail and list calls, this apiCall is given no Dispatchers.Default argument.
        apiCall {
            // The response is converted with toTicket, which is why this call shares the
            // InvalidTicketTypeException handling of the detail and list calls.
            userTicketsApi.validateTickets(ticketId, numberOfTickets).toTicket()
        }
    } catch (e: InvalidTicketTypeException) {
        Result.Error(exception = RestException(e))
    }
}

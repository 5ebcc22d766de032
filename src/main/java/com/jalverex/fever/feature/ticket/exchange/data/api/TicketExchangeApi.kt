package com.jalverex.fever.feature.ticket.exchange.data.api

import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths are relative to the client's base URL.
 */
interface TicketExchangeApi {

    /**
     * Requests the exchange of the given ticket.
     *
     * @param ticketId Ticket identifier.
     * @return Unit on success (no payload expected).
     */
    @POST("api/4.2/tickets/{ticket_id}/exchange/")
    suspend fun makeTicketExchange(
        @Path("ticket_id") ticketId: Long
    )
}

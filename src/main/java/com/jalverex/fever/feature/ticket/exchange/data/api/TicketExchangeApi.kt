package com.jalverex.fever.feature.ticket.exchange.data.api

import CE.o_2
import CE.s_2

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
    @o_2("api/4.2/tickets/{ticket_id}/exchange/")
    suspend fun makeTicketExchange(
        @s_2("ticket_id") ticketId: Long
    )
}

package com.jalverex.fever.feature.ticket.validation.data.api

import CE.p_2
import CE.s_2
import com.jalverex.fever.data.ticket.data.api.model.TicketDTO

/**
 * The call may return null, so callers must handle a missing ticket.
 */
internal interface ValidateTicketApi {
    @p_2("api/4.3/tickets/{ticket_id}/validate/{num_tickets}/")
    suspend fun validateTickets(
        @s_2("ticket_id") ticketId: Long,
        @s_2("num_tickets") ticketNumber: Int
    ): TicketDTO?
}

/*
 * Retrofit declaration that validates a given number of entries on a ticket, with both values in
 * the path, and returns the resulting ticket or null.
 */
package com.jalverex.fever.feature.ticket.validation.data.api

import retrofit2.http.PUT
import retrofit2.http.Path
import com.jalverex.fever.data.ticket.data.api.model.TicketDTO

internal interface ValidateTicketApi {
    @PUT("api/4.3/tickets/{ticket_id}/validate/{num_tickets}/")
    suspend fun validateTickets(
        @Path("ticket_id") ticketId: Long,
        @Path("num_tickets") ticketNumber: Int
    ): TicketDTO?
}

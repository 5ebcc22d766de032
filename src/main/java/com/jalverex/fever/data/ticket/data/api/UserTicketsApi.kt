/*
 * Retrofit endpoints for paging through a user's tickets, fetching one ticket and claiming a
 * transfer intent; each suspend call returns the parsed response body.
 */
package com.jalverex.fever.data.ticket.data.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.jalverex.fever.data.ticket.data.api.model.TicketClaimDTO
import com.jalverex.fever.data.ticket.data.api.model.TicketDTO

import model.CarouselResponse as PagedResult

interface UserTicketsApi {

    /**
     * The page index goes in the query string; tickets come back wrapped in the aliased paged
     * type.
     */
    @GET("api/4.1/users/{user_id}/tickets/")
    suspend fun getUserTickets(
        @Path("user_id") userId: String,
        @Query("page") page: Int,
    ): PagedResult<TicketDTO>

    @GET("api/4.3/tickets/{ticket_id}/")
    @Headers(
        "CONNECT_TIMEOUT:3000",
        "READ_TIMEOUT:3000",
    )
    /**
     * Both header lines are sent with this request only.
     */
    suspend fun getTicketDetails(
        @Path("ticket_id") ticketId: Long,
    ): TicketDTO

    @POST("api/4.2/transfer-intents/{transfer_intent_id}/claim/")
    suspend fun claimTicket(@Path("transfer_intent_id") transferIntentId: String): TicketClaimDTO
}

/*
 * Retrofit endpoints for a user's tickets: paged listing, details, validation, and transfer to
 * others by link, SMS or directly to a close friend, plus claim and exchange. Ticket ids are Long
 * while transfer intent ids are String, and the nested classes are the JSON request bodies.
 */
package com.jalverex.fever.data.api

import model.CarouselResponse
import com.jalverex.fever.data.model.ticket.TicketClaimDTO
import com.jalverex.fever.data.model.ticket.TicketDTO
import com.jalverex.fever.data.model.ticket.TransferTicketToCloseFriendDTO
import com.jalverex.fever.data.model.ticket.TransferTicketsLink
import com.squareup.moshi.Json
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserTicketsApi {

    /**
     * Pages are requested one at a time through the page query parameter and come back wrapped in
     * a CarouselResponse.
     */
    @GET("api/4.1/users/{user_id}/tickets/")
    suspend fun getUserTickets(
        @Path(value = "user_id") userId: String,
        @Query("page") page: Int
    ): CarouselResponse<TicketDTO>

    @GET("api/4.3/tickets/{ticket_id}/")
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000")
    suspend fun getTicketDetails(@Path(value = "ticket_id") ticketId: Long): TicketDTO

    /**
     * Both values go into the path, so a count of 2 for ticket 15 requests
     * api/4.3/tickets/15/validate/2/.
     */
    @PUT("api/4.3/tickets/{ticket_id}/validate/{num_tickets}/")
    suspend fun validateTickets(
        @Path(value = "ticket_id") ticketId: Long,
        @Path(value = "num_tickets") ticketNumber: Int
    ): TicketDTO

    @POST("api/4.2/tickets/{ticket_id}/transfer-intents/")
    suspend fun getTransferTicketsLink(
        @Path(value = "ticket_id") ticketId: Long,
        @Body body: TransferTicketsLinkBody
    ): TransferTicketsLink

    /**
     * Takes a transfer intent id rather than a ticket id; the phone number travels in the body.
     */
    @POST("api/4.2/transfer-intents/{transfer_intent_id}/sms/")
    suspend fun transferTicketBySms(
        @Path(value = "transfer_intent_id") transferIntentId: String,
        @Body body: TransferTicketsBySmsBody
    ): ResponseBody

    @POST("api/4.2/ticket-transfers/")
    suspend fun transferTicketToCloseFriend(
        @Body body: TransferTicketsToCloseFriendBody
    ): TransferTicketToCloseFriendDTO

    @POST("api/4.2/transfer-intents/{transfer_intent_id}/claim/")
    suspend fun claimTicket(@Path(value = "transfer_intent_id") transferIntentId: String): TicketClaimDTO

    @POST("api/4.2/tickets/{ticket_id}/exchange/")
    suspend fun makeTicketExchange(
        @Path(value = "ticket_id") ticketId: Long
    ): ResponseBody

    data class TransferTicketsLinkBody(@Json(name = "number_of_tickets") val numTickets: Int)

    data class TransferTicketsBySmsBody(@Json(name = "phone_number") val phoneNumber: String)

    /**
     * Serialized as ticket_id, ticket_count_to_transfer and user_recipient_id; the recipient is
     * identified by a numeric user id.
     */
    data class TransferTicketsToCloseFriendBody(
        @Json(name = "ticket_id") val ticketId: Long,
        @Json(name = "ticket_count_to_transfer") val numTickets: Int,
        @Json(name = "user_recipient_id") val userRecipientId: Long
    )
}

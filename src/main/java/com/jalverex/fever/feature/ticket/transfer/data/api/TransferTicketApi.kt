/*
 * Declares the Retrofit endpoints for ticket transfers as suspend POST calls, with their
 * Moshi-serialized request bodies nested in the interface. One call asks for a transfer link for a
 * number of tickets, one sends a transfer intent by SMS, and one transfers tickets straight to a
 * recipient user.
 */
package com.jalverex.fever.feature.ticket.transfer.data.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import com.squareup.moshi.Json
import com.jalverex.fever.feature.ticket.transfer.data.api.model.TransferTicketToCloseFriendDTO
import com.jalverex.fever.feature.ticket.transfer.data.api.model.TransferTicketsLinkDTO

interface TransferTicketApi {

    @POST("api/4.2/tickets/{ticket_id}/transfer-intents/")
    suspend fun getTransferTicketsLink(
        @Path("ticket_id") ticketId: Long,
        @Body body: TransferTicketsLinkBody,
    ): TransferTicketsLinkDTO

    /**
     * Returns Unit, so Retrofit discards the response body, and the caller learns of a failure
     * only through a thrown exception.
     */
    @POST("api/4.2/transfer-intents/{transfer_intent_id}/sms/")
    suspend fun transferTicketBySms(
        @Path("transfer_intent_id") transferIntentId: String,
        @Body body: TransferTicketsBySmsBody,
    )

    @POST("api/4.2/ticket-transfers/")
    suspend fun transferTicketToCloseFriend(
        @Body body: TransferTicketsToCloseFriendBody,
    ): TransferTicketToCloseFriendDTO

    data class TransferTicketsLinkBody(@Json(name = "number_of_tickets") private val numTickets: Int)

    data class TransferTicketsBySmsBody(@Json(name = "phone_number") private val phoneNumber: String)

    data class TransferTicketsToCloseFriendBody(
        @Json(name = "ticket_id") private val ticketId: Long,
        @Json(name = "ticket_count_to_transfer") private val numTickets: Int,
        @Json(name = "user_recipient_id") private val userRecipientId: Long,
    )
}

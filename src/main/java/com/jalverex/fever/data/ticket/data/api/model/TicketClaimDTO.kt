/*
 * Returned by claimTicket: the claimed ticket's id and the transfer's id.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class TicketClaimDTO(
    @Json(name = "ticket") val ticketId: Long,
    @Json(name = "ticket_transfer_id") val ticketTransferId: String,
)

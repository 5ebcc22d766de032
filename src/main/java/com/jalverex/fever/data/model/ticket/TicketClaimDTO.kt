/*
 * Moshi model holding a ticket id under the JSON key "ticket", plus a transfer id.
 */
package com.jalverex.fever.data.model.ticket

import com.squareup.moshi.Json

data class TicketClaimDTO(

    @Json(name = "ticket") val ticketId: Long,

    @Json(name = "ticket_transfer_id") val ticketTransferId: String
)

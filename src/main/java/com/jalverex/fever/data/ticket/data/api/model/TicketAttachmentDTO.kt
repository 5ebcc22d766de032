/*
 * Wraps the single url of a ticket attachment as read from JSON.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class TicketAttachmentDTO(
    @Json(name = "url") val url: String,
)

/*
 * Moshi-mapped ticket code validity; fields stay null when JSON omits them.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class TicketCodeValidityDTO(
    @Json(name = "expiry_date") val expiryDate: String? = null,
    @Json(name = "remaining_uses") val remainingUses: Int? = null
)

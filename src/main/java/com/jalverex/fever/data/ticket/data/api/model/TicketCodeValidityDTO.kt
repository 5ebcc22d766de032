package com.jalverex.fever.data.ticket.data.api.model

import json.JsonField

/**
 * Both fields default to null, so either key may be absent.
 */
data class TicketCodeValidityDTO(
    @JsonField(name = "expiry_date") val expiryDate: String? = null,
    @JsonField(name = "remaining_uses") val remainingUses: Int? = null
)

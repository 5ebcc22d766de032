package com.jalverex.fever.weltania.data.model

import androidx.annotation.Keep

import json.JsonName

/**
 * Kept from shrinking so its field names survive for JSON mapping.
 */
@Keep
data class WeltaNiaPerOrderResponse(
    @JsonName(name = "per_order") val perOrder: List<BookingQuestion>
)

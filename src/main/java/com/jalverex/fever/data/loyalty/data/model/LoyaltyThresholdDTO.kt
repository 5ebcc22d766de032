package com.jalverex.fever.data.loyalty.data.model

import json.JsonField
import androidx.annotation.Keep

/**
 * Currency defaults to an empty string when the key is missing.
 */
@Keep
data class LoyaltyThresholdDTO(
    @JsonField(name = "amount")
    val amount: Float,
    @JsonField(name = "currency")
    val currency: String = ""
)

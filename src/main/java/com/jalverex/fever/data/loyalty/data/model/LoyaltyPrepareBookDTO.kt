package com.jalverex.fever.data.loyalty.data.model

import json.JsonField
import androidx.annotation.Keep

/**
 * Points is nullable, so a response without a "points" object still parses.
 */
@Keep
data class LoyaltyPrepareBookDTO(
    @JsonField(name = "points")
    val points: LoyaltyPointsPrepareBookDTO?
)

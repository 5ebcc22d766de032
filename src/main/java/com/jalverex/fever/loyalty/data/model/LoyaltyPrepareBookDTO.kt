package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Points is nullable, so a response without "points" still parses.
 */
@Keep
data class LoyaltyPrepareBookDTO(
    @JsonName(name = "points") val points: LoyaltyPointsPrepareBookDTO?
)

package com.jalverex.fever.loyalty.model

import com.google.gson.annotations.SerializedName
import serialization.JsonName

/**
 * Annotated for both Gson and the JsonName serializer.
 */
data class LoyaltyPoints(
    @SerializedName("points") @JsonName(name = "points") val points: Int
)

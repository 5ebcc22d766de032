package com.jalverex.fever.loyalty.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Annotated for both Gson and the Moshi serializer.
 */
data class LoyaltyPoints(
    @SerializedName("points") @Json(name = "points") val points: Int
)

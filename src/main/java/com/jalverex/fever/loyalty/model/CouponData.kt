package com.jalverex.fever.loyalty.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Annotated for both Gson and the Moshi serializer, so either parser reads the same keys.
 */
data class CouponData(
    @SerializedName("amount") @Json(name = "amount") val amount: Double,
    @SerializedName("currency") @Json(name = "currency") val currency: String
)

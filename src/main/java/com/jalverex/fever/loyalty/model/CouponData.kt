package com.jalverex.fever.loyalty.model

import com.google.gson.annotations.SerializedName
import serialization.JsonName

/**
 * Annotated for both Gson and the JsonName serializer, so either parser reads the same keys.
 */
data class CouponData(
    @SerializedName("amount") @JsonName(name = "amount") val amount: Double,
    @SerializedName("currency") @JsonName(name = "currency") val currency: String
)

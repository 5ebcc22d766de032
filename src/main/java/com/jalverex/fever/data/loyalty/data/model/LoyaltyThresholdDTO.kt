/*
 * Holds a threshold amount as a Float and its currency, and the currency has a default.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LoyaltyThresholdDTO(
    @Json(name = "amount")
    val amount: Float,
    @Json(name = "currency")
    val currency: String = ""
)

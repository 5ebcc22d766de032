/*
 * Moshi threshold amount, with a defaulted currency for when the key is absent.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyThresholdDTO(
    @Json(name = "amount") val amount: Float,
    @Json(name = "currency") val currency: String = ""
)

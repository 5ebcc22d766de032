package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Currency defaults to empty when the payload omits it.
 */
@Keep
data class LoyaltyThresholdDTO(
    @JsonName(name = "amount") val amount: Float,
    @JsonName(name = "currency") val currency: String = ""
)

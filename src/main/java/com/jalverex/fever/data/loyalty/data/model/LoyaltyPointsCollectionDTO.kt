package com.jalverex.fever.data.loyalty.data.model

import json.JsonField
import androidx.annotation.Keep

@Keep
data class LoyaltyPointsCollectionDTO(
    @JsonField(name = "multiplier")
    val multiplier: Double,

    @JsonField(name = "earning_interval")
    val earningInterval: Float
)

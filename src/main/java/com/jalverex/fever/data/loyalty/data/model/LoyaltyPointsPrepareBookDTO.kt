package com.jalverex.fever.data.loyalty.data.model

import json.JsonField
import androidx.annotation.Keep

@Keep
data class LoyaltyPointsPrepareBookDTO(
    @JsonField(name = "available")
    val available: Int,
    @JsonField(name = "steps")
    val steps: List<LoyaltyPointsStepDTO>
)

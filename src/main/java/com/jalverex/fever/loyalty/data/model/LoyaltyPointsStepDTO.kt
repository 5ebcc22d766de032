package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import serialization.JsonName

@Keep
data class LoyaltyPointsStepDTO(
    @JsonName(name = "points") val points: Int,
    @JsonName(name = "is_applicable") val isApplicable: Boolean,
    @JsonName(name = "discount") val discount: Double,
    @JsonName(name = "currency") val currency: String
)

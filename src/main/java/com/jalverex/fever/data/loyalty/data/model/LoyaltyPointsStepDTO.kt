package com.jalverex.fever.data.loyalty.data.model

import json.JsonField
import androidx.annotation.Keep

/**
 * One points tier: points needed, whether it applies, and its discount in currency.
 */
@Keep
data class LoyaltyPointsStepDTO(
    @JsonField(name = "points")
    val points: Int,

    @JsonField(name = "is_applicable")
    val isApplicable: Boolean,

    @JsonField(name = "discount")
    val discount: Double,

    @JsonField(name = "currency")
    val currency: String
)

package com.jalverex.fever.data.loyalty.data.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Kept from shrinking, and the discount is a Float paired with a points count.
 */
@Keep
data class LoyaltyPointsBenefitsStepDTO(
    @JsonField(name = "points") val points: Int,
    @JsonField(name = "discount") val discount: Float,
)

package com.jalverex.fever.data.loyalty.data.model

import json.JsonField
import androidx.annotation.Keep

/**
 * Holds only the redemption steps; each maps from the "steps" JSON key.
 */
@Keep
data class LoyaltyPointsRedemptionDTO(
    @JsonField(name = "steps")
    val steps: List<LoyaltyPointsBenefitsStepDTO>
)

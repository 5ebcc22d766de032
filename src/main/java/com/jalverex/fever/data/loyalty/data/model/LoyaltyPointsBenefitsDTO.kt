package com.jalverex.fever.data.loyalty.data.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Threshold is required, while collection and redemption default to null when absent.
 */
@Keep
data class LoyaltyPointsBenefitsDTO(
    @JsonField(name = "threshold") val threshold: LoyaltyThresholdDTO,
    @JsonField(name = "points_collection") val pointsCollection: LoyaltyPointsCollectionDTO? = null,
    @JsonField(name = "points_redemption") val pointsRedemption: LoyaltyPointsRedemptionDTO? = null,
)

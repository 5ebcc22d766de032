/*
 * Points calculation model: threshold is required, while the collection and redemption blocks
 * default to null; @Keep stops shrinking from stripping it.
 */
package com.jalverex.fever.data.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsBenefitsDTO(
    @Json(name = "threshold") val threshold: LoyaltyThresholdDTO,
    @Json(name = "points_collection") val pointsCollection: LoyaltyPointsCollectionDTO? = null,
    @Json(name = "points_redemption") val pointsRedemption: LoyaltyPointsRedemptionDTO? = null,
)

/*
 * Kept, Moshi-mapped points benefits: a required threshold plus collection and redemption sections
 * that default to null.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPointsBenefitsDTO(
    @Json(name = "threshold")
    val threshold: LoyaltyThresholdDTO,
    @Json(name = "points_collection")
    val pointsCollection: LoyaltyPointsCollectionDTO? = null,
    @Json(name = "points_redemption")
    val pointsRedemption: LoyaltyPointsRedemptionDTO? = null
)

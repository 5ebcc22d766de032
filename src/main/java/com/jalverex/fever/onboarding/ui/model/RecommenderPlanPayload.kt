/*
 * Moshi-mapped payload pairing a numeric plan id with a string track id.
 */
package com.jalverex.fever.onboarding.ui.model

import com.squareup.moshi.Json

data class RecommenderPlanPayload(
    @Json(name = "planId") val planId: Int,
    @Json(name = "trackId") val trackId: String
)

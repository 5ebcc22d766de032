/*
 * Holds the recommender onboarding thresholds and dismiss-button flag, which Moshi reads from the
 * snake_case JSON keys named on each property.
 */
package com.jalverex.fever.onboarding.domain.feature

import com.squareup.moshi.Json

data class RecommenderOnboardingConfiguration(
    @Json(name = "min_plans_rated")
    val minPlansRated: Int,
    @Json(name = "min_plans_viewed")
    val minPlansViewed: Int,
    @Json(name = "show_dismiss_button")
    val showDismissButton: Boolean
)

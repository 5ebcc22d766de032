/*
 * Says which cities and countries the recommender onboarding includes, and nests the experiment
 * thresholds, all read by Moshi from the snake_case JSON keys shown.
 */
package com.jalverex.fever.onboarding.domain.feature

import com.squareup.moshi.Json

data class RecommenderOnboardingOptions(
    @Json(name = "included_cities")
    val includedCities: List<String>,
    @Json(name = "included_countries")
    val includedCountries: List<String>,
    @Json(name = "experiment_configuration")
    val experimentConfiguration: RecommenderOnboardingConfiguration
)

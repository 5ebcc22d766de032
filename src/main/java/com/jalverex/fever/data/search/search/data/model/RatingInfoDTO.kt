/*
 * Moshi model of a plan's rating: a hide flag, the rating count and the average score.
 */
package com.jalverex.fever.data.search.search.data.model

import com.squareup.moshi.Json

data class RatingInfoDTO(
    @Json(name = "hide") val hide: Boolean,
    @Json(name = "num_ratings") val numRatings: Long,
    @Json(name = "average") val average: Float
)

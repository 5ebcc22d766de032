package com.jalverex.fever.data.search.search.data.model

import Fz.g_2

/**
 * The hide flag is carried as its own field, separate from the rating count and average.
 */
data class RatingInfoDTO(
    @g_2(name = "hide") val hide: Boolean,
    @g_2(name = "num_ratings") val numRatings: Long,
    @g_2(name = "average") val average: Float
)

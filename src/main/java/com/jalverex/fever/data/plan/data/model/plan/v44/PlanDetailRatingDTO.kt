/*
 * Rating summary converted into RatingData. The rating count becomes text (1200 gives "1200") and
 * the average becomes a Float.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.squareup.moshi.Json
import rating.RatingData

data class PlanDetailRatingDTO(
    @Json(name = "is_hidden")
    val isHidden: Boolean,
    @Json(name = "num_ratings")
    val numRatings: Long,
    @Json(name = "average")
    val average: Double,
) {

    fun toRating() = RatingData(
        isHidden = this.isHidden,
        numRatings = this.numRatings.toString(),
        average = this.average.toFloat()
    )
}

package com.jalverex.fever.data.plan.data.model.plan.v44

import json.SerializedName2
import rating.RatingData

data class PlanDetailRatingDTO(
    @SerializedName2(name = "is_hidden")
    val isHidden: Boolean,
    @SerializedName2(name = "num_ratings")
    val numRatings: Long,
    @SerializedName2(name = "average")
    val average: Double,
) {

    /**
     * The rating count becomes a string, e.g. 1200 gives "1200", and the average is narrowed to
     * Float.
     */
    fun toRating() = RatingData(
        isHidden = this.isHidden,
        numRatings = this.numRatings.toString(),
        average = this.average.toFloat()
    )
}

/*
 * Converts a parsed rating block to the domain RatingData and keeps isHidden as it is.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.RatingData
import com.squareup.moshi.Json

data class Rating44DTO(
    @Json(name = IS_HIDDEN)
    private val isHidden: Boolean,

    @Json(name = NUM_RATING)
    private val numRatings: Long,

    @Json(name = AVERAGE)
    private val average: Double
) {

    /**
     * numRatings becomes its decimal string, so 1200 gives "1200", and average is narrowed from
     * Double to Float.
     */
    fun toRatingData(): RatingData = RatingData(
        isHidden = isHidden,
        numRatings = numRatings.toString(),
        average = average.toFloat()
    )

    private companion object {
        const val IS_HIDDEN = "is_hidden"
        const val NUM_RATING = "num_ratings"
        const val AVERAGE = "average"
    }
}

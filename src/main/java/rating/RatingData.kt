/*
 * Serializable rating summary: hidden flag, rating count as text, and average.
 */
package rating

import java.io.Serializable

data class RatingData(
    val isHidden: Boolean,
    val numRatings: String,
    val average: Float
) : Serializable

/*
 * Moshi-mapped review summary for a plan; averageRating is nullable, unlike the rating count, and
 * featured answers nest PlanReviewDTO items.
 */
package com.jalverex.fever.events.plan.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PlanReviewInfoDTO(
    @Json(name = "average_rating") val averageRating: Float?,
    @Json(name = "number_of_ratings") val numberOfRatings: Int,
    @Json(name = "featured_review_answers") val featuredReviewAnswers: List<PlanReviewDTO>
)

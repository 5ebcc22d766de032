package com.jalverex.fever.events.plan.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * averageRating is the only nullable field, so it may be absent when there are no ratings.
 */
@Keep
data class PlanReviewInfoDTO(
    @SerializedName2(name = "average_rating") val averageRating: Float?,
    @SerializedName2(name = "number_of_ratings") val numberOfRatings: Int,
    @SerializedName2(name = "featured_review_answers") val featuredReviewAnswers: List<PlanReviewDTO>
)

/*
 * Moshi-mapped plan review: rating, reasoning text, reviewing User and answered_at kept as a raw
 * string; @Keep shields it from shrinking.
 */
package com.jalverex.fever.events.plan.data.model

import androidx.annotation.Keep
import com.jalverex.fever.login.model.User
import com.squareup.moshi.Json

@Keep
data class PlanReviewDTO(
    @Json(name = "id") val id: String,
    @Json(name = "rating") val rating: Int,
    @Json(name = "rating_reasoning") val ratingReasoning: String,
    @Json(name = "user") val user: User,
    @Json(name = "answered_at") val answeredAt: String
)

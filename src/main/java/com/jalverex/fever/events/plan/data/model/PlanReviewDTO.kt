package com.jalverex.fever.events.plan.data.model

import androidx.annotation.Keep
import com.jalverex.fever.login.model.User
import serialization.SerializedName2

/**
 * Kept from shrinking because its fields are read by their serialized names.
 */
@Keep
data class PlanReviewDTO(
    @SerializedName2(name = "id") val id: String,
    @SerializedName2(name = "rating") val rating: Int,
    @SerializedName2(name = "rating_reasoning") val ratingReasoning: String,
    @SerializedName2(name = "user") val user: User,
    @SerializedName2(name = "answered_at") val answeredAt: String
)

package com.jalverex.fever.data.plan.data.model.giftcard

import com.squareup.moshi.Json
import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.giftcard.RedirectionItem

@Keep
data class RedirectionItemDTO(
    @Json(name = "recommendation_tracker_id") val recommendationTrackerId: String?,
    @Json(name = "gift_card_id") val giftCardId: Long?,
    ) {
    /**
     * Copies both fields as they are; either may be null when the response omits it.
     */
    fun toDomain(): RedirectionItem = RedirectionItem(
        recommendationTrackerId = recommendationTrackerId,
        giftCardId = giftCardId
    )

}

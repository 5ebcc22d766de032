/*
 * Feed page response that turns each raw item into a domain item and shares the page-level
 * recommendation ids with every item.
 */
package com.jalverex.fever.data.model.feed

import androidx.annotation.Keep
import com.jalverex.fever.data.model.feed.domain.FeedItemResponse
import com.squareup.moshi.Json

@Keep
open class FeedItemResponseDTO(
    @Json(name = "results")
    val results: List<FeedItemDTO>,

    @Json(name = "recommendation_tracker_id")
    val recommendationTrackerId: String?,

    @Json(name = "recommendation_experiment")
    val recommendationExperiment: String?
) {
    fun toDomain(): FeedItemResponse = FeedItemResponse(
        results = results.mapNotNull {
            it.toDomain(
                recommendationTrackerId = recommendationTrackerId,
                recommendationExperiment = recommendationExperiment
            )
        },
        recommendationTrackerId = recommendationTrackerId,
        recommendationExperiment = recommendationExperiment
    )
}

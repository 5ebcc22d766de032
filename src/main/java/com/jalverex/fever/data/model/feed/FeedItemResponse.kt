package com.jalverex.fever.data.model.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Wraps a list of feed items with the recommendation tracker id and experiment sent alongside
 * them; the class is open, so subclasses may extend it.
 */
@Keep
open class FeedItemResponse(
    @Json(name = "results") val results: List<FeedItem>,
    @Json(name = "recommendation_tracker_id") val recommendationTrackerId: String?,
    @Json(name = "recommendation_experiment") val recommendationExperiment: String?
)

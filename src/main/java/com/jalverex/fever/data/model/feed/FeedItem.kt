/*
 * Describes one feed entry read by a generated Moshi adapter, with @Keep preserving it and its
 * carousel enum under code shrinking. Index, subtype index, URL params and carousel type are var,
 * so they can be reassigned after parsing. When the JSON omits them, urlParams defaults to an
 * empty map and carouselType defaults to cards.
 */
package com.jalverex.fever.data.model.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeedItem(
    @Json(name = "index") var index: Int,
    @Json(name = "id") val id: String,
    @Json(name = "track_id") val trackId: String,
    @Json(name = "feed_type") val feedType: String,
    @Json(name = "type") val type: String,
    @Json(name = "subtype") val subtype: String,
    @Json(name = "subtype_index") var subtypeIndex: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "hero_image") val image: String?,
    @Json(name = "url_path") val urlPath: String,
    @Json(name = "url_params") var urlParams: Map<String, String> = mutableMapOf(),
    @Json(name = "feed_items_count") val feedItemsCount: Int?,
    @Json(name = "carousel_type") var carouselType: CarouselType = CarouselType.CARD_TYPE,
) {
    /**
     * These are not constructor parameters, so the data class's equals, hashCode, copy and
     * toString ignore both values.
     */
    var recommendationExperiment: String? = null
    var recommendationTrackerId: String? = null

    @Keep
    enum class CarouselType(val value: String) {
        @Json(name = "cards") CARD_TYPE("cards"),
        @Json(name = "single_video") SINGLE_VIDEO_TYPE("single_video"),
        @Json(name = "top_x") TOP_X_TYPE("top_x"),
        @Json(name = "upcoming_events") UPCOMING_EVENTS("upcoming_events"),
        @Json(name = "multi_column_plans") MULTI_COLUMN_PLANS("multi_column_plans");
    }
}

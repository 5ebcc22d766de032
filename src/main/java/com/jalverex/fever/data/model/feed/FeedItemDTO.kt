/*
 * Moshi-generated model of one feed carousel entry, with defaults used when url_params or
 * carousel_type is absent from the JSON. It converts into the domain FeedItem by mapping the
 * carousel type to a SectionType and attaching recommendation ids supplied by the enclosing
 * response.
 */
package com.jalverex.fever.data.model.feed

import androidx.annotation.Keep
import com.jalverex.fever.data.carousel.data.data.model.CarouselTypeDTO
import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.SectionType

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@JsonClass(generateAdapter = true)
data class FeedItemDTO(
    @Json(name = "index")
    var index: Int,
    @Json(name = "id")
    val id: String,

    @Json(name = "track_id")
    val trackId: String,

    @Json(name = "feed_type")
    val feedType: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "subtype")
    val subtype: String,
    @Json(name = "subtype_index")
    var subtypeIndex: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "hero_image")
    val image: String?,
    @Json(name = "url_path")
    val urlPath: String,
    @Json(name = "url_params")
    var urlParams: Map<String, String> = mutableMapOf(),
    @Json(name = "feed_items_count")
    val feedItemsCount: Int?,
    @Json(name = "carousel_type")
    var carouselType: CarouselTypeDTO = CarouselTypeDTO.CARD_TYPE

) {

    /**
     * Builds a FeedItem by copying every field unchanged, while the two recommendation values come
     * from the caller rather than the item's own JSON. It returns null only for the UNKNOWN
     * carousel type.
     */
    fun toDomain(
        recommendationTrackerId: String?,
        recommendationExperiment: String?
    ): FeedItem? {
        // Items with an unknown carousel type are dropped
        val sectionType = when (carouselType) {
            // The when is used as an expression, so a new CarouselTypeDTO constant will not
            // compile until it gets a branch here.
            CarouselTypeDTO.CARD_TYPE -> SectionType.CARD_TYPE
            CarouselTypeDTO.TOP_X_TYPE -> SectionType.TOP_X_TYPE
            CarouselTypeDTO.UPCOMING_EVENTS -> SectionType.UPCOMING_EVENTS
            CarouselTypeDTO.MULTI_COLUMN_PLANS -> SectionType.MULTI_COLUMN_PLANS
            CarouselTypeDTO.BANNER -> SectionType.BANNER
            CarouselTypeDTO.UNKNOWN -> return null
        }
        return FeedItem(
            index = index,
            id = id,
            trackId = trackId,
            feedType = feedType,
            type = type,
            subtype = subtype,
            subtypeIndex = subtypeIndex,
            title = title,
            description = description,
            image = image,
            urlPath = urlPath,
            urlParams = urlParams,
            feedItemsCount = feedItemsCount,
            carouselType = sectionType,
            recommendationTrackerId = recommendationTrackerId,
            recommendationExperiment = recommendationExperiment
        )
    }
}

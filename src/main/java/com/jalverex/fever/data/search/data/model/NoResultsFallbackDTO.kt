/*
 * Holds the fallback carousel the server sends with search results and maps it to the domain
 * NoResultsFallback, passing the title, URL path and parameters through unchanged.
 */
package com.jalverex.fever.data.search.data.model

import app.feed.SectionType
import app.search.model.NoResultsFallback
import com.jalverex.fever.data.carousel.data.data.model.CarouselTypeDTO
import com.squareup.moshi.Json

data class NoResultsFallbackDTO(
    @Json(name = "title") val title: String,
    @Json(name = "carousel_type") val carouselType: CarouselTypeDTO,
    @Json(name = "url_path") val urlPath: String,
    @Json(name = "url_params") val urlParams: Map<String, String>,
) {
    /**
     * The when runs inside the constructor call, so the UNKNOWN branch returns null from the whole
     * function and no fallback is built.
     */
    fun toCarouselModel(): NoResultsFallback? { return NoResultsFallback(
        title,
        when (carouselType) {
            CarouselTypeDTO.CARD_TYPE -> SectionType.CARD_TYPE
            CarouselTypeDTO.TOP_X_TYPE -> SectionType.TOP_X_TYPE
            CarouselTypeDTO.UPCOMING_EVENTS -> SectionType.UPCOMING_EVENTS
            CarouselTypeDTO.MULTI_COLUMN_PLANS -> SectionType.MULTI_COLUMN_PLANS
            CarouselTypeDTO.BANNER -> SectionType.BANNER
            // As an expression, this when must cover every CarouselTypeDTO value.
            CarouselTypeDTO.UNKNOWN -> {
                return null
            }
        },
        urlPath,
        urlParams,
    ) }
}

/*
 * Holds a fallback carousel description that Moshi parses from JSON and converts it into a domain
 * CarouselItem, mapping each wire carousel type to the domain type of the same name.
 */
package com.jalverex.fever.data.search.search.data.model

import com.squareup.moshi.Json
import carousel.CarouselType
import com.jalverex.fever.data.carousel.data.data.model.CarouselTypeDTO
import searchmodel.CarouselItem

data class NoResultsFallbackDTO(
    @Json(name = "title") val title: String,
    @Json(name = "carousel_type")
    val carouselType: CarouselTypeDTO = CarouselTypeDTO.CARD_TYPE,
    @Json(name = "url_path") val urlPath: String,
    @Json(name = "url_params") val urlParams: Map<String, String>
) {

    fun toCarousel(): CarouselItem? {
        // The when covers every CarouselTypeDTO value, so adding a value forces a new branch here;
        // UNKNOWN returns null instead of a carousel, so callers must handle a missing item.
        val carouselType = when (carouselType) {
            CarouselTypeDTO.CARD_TYPE -> CarouselType.CARD_TYPE
            CarouselTypeDTO.TOP_X_TYPE -> CarouselType.TOP_X_TYPE
            CarouselTypeDTO.UPCOMING_EVENTS -> CarouselType.UPCOMING_EVENTS
            CarouselTypeDTO.MULTI_COLUMN_PLANS -> CarouselType.MULTI_COLUMN_PLANS
            CarouselTypeDTO.BANNER -> CarouselType.BANNER
            CarouselTypeDTO.NEAR_USER -> CarouselType.NEAR_USER
            CarouselTypeDTO.MOVIES -> CarouselType.MOVIES
            CarouselTypeDTO.UNKNOWN -> return null
        }
        return CarouselItem(
            title = title,
            carouselType = carouselType,
            urlPath = urlPath,
            params = urlParams
        )
    }
}

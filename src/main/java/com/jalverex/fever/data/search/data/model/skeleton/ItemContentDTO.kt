/*
 * Models the typed content of a search skeleton item as a sealed hierarchy. Each subclass fixes
 * its ContentType in the superclass constructor, so type always matches the subclass. City, Query
 * and SearchedPlans carry their JSON fields, while UnknownContent covers content of no known type
 * and has an empty name. ContentType pairs each Moshi JSON name with the same string in value.
 */
package com.jalverex.fever.data.search.data.model.skeleton

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.squareup.moshi.Json

sealed class ItemContentDTO(@Json(name = "type") val type: ContentType, @Json(name = "name") open val name: String) {

    /**
     * Unknown type Content
     */
    data object UnknownContent : ItemContentDTO(ContentType.UNKNOWN, name = "") {
        /**
         * Overrides the data object's generated toString, so logs show this fixed text instead of
         * the object name.
         */
        override fun toString() = "UnKnown"
    }

    data class City(
        @Json(name = "name") override val name: String,
        @Json(name = "code") val code: String,
        @Json(name = "country") val country: String
    ) : ItemContentDTO(ContentType.CITY, name)

    data class Query(
        @Json(name = "name") override val name: String,
        @Json(name = "query") val query: String
    ) : ItemContentDTO(ContentType.QUERY, name)

    /**
     * Searched plans Content
     */
    data class SearchedPlans(
        @Json(name = "id") val id: Long,
        @Json(name = "name") override val name: String,
        @Json(name = "main_place_name") val mainPlaceName: String?,
        @Json(name = "cover_image_url") val imageUrl: String,
        @Json(name = "city_name") val cityName: String,
        @Json(name = "city_code") val cityCode: String,
        @Json(name = "rating") val rating: Float,
        @Json(name = "price_info") val priceInfo: PriceInfoDTO,
        @Json(name = "next_available_session_times") val nextAvailableSessionTimes: List<String>,
        @Json(name = "location") val location: LocationLabelDTO
    ) : ItemContentDTO(ContentType.SEARCHED_PLANS, name)

    enum class ContentType(val value: String) {
        @Json(name = "query")
        QUERY("query"),

        @Json(name = "city")
        CITY("city"),

        @Json(name = "searched_plans")
        SEARCHED_PLANS("searched_plans"),

        @Json(name = "unknown")
        UNKNOWN("unknown");
    }
}

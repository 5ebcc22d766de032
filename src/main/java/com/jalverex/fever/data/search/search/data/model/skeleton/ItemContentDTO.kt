/*
 * Moshi-mapped model of one search result entry, which is a query suggestion, a city or a plan.
 * Each subclass passes its own fixed TypeDTO to the base constructor instead of reading the tag
 * from its fields. UnKnown stands for an entry of no known kind.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import com.squareup.moshi.Json

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.search.search.data.model.RatingInfoDTO

sealed class ItemContentDTO(
    @Json(name = "type")
    private val type: TypeDTO,
    @Json(name = "name")
    open val name: String
) {

    data class Query(
        @Json(name = "name")
        override val name: String,
        @Json(name = "query")
        val query: String
    ) : ItemContentDTO(TypeDTO.QUERY, name)

    /**
     * The trailing comma after country is allowed by Kotlin and changes nothing.
     */
    data class City(
        @Json(name = "name")
        override val name: String,
        @Json(name = "code")
        val code: String,
        @Json(name = "country")
        val country: String,
    ) : ItemContentDTO(TypeDTO.CITY, name)

    /**
     * mainPlaceName, ratingInfo and distanceKm may be null. If the two lists are left out, their
     * Kotlin defaults make them empty lists.
     */
    data class SearchedPlan(
        @Json(name = "id")
        val id: Long,
        @Json(name = "name")
        override val name: String,
        @Json(name = "main_place_name")
        val mainPlaceName: String?,
        @Json(name = "cover_image_url")
        val imageUrl: String,
        @Json(name = "city_name")
        val cityName: String,
        @Json(name = "city_code")
        val cityCode: String,
        @Json(name = "rating_info")
        val ratingInfo: RatingInfoDTO?,
        @Json(name = "price_info")
        val priceInfo: PriceInfoDTO,
        @Json(name = "next_available_session_times")
        val nextAvailableSessionTimes: List<String> = emptyList(),
        @Json(name = "location")
        val location: LocationLabelDTO,
        @Json(name = "distance_km")
        val distanceKm: Double?,
        @Json(name = "venue_ids")
        val venueIds: List<String> = emptyList(),
    ) : ItemContentDTO(TypeDTO.SEARCHED_PLANS, name)

    /**
     * A singleton with an empty name; toSearchItem turns it into null rather than a domain item.
     */
    data object UnKnown : ItemContentDTO(TypeDTO.UNKNOWN, "")

    /**
     * The value string and the @Json name are the same wire string; change both together, or
     * parsing and writing will disagree.
     */
    enum class TypeDTO(val value: String) {
        /**
         * UNKNOWN is the tag that UnKnown passes to the base class.
         */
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

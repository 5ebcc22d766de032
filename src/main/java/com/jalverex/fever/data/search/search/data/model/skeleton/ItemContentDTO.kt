package com.jalverex.fever.data.search.search.data.model.skeleton

import json.JsonField

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.search.search.data.model.RatingInfoDTO

/**
 * Each subclass fixes its own TypeDTO in the constructor, so the discriminator always matches the
 * concrete class and cannot be set from outside.
 */
sealed class ItemContentDTO(
    @JsonField(name = "type")
    private val type: TypeDTO,
    @JsonField(name = "name")
    open val name: String
) {

    /**
     * Override of name keeps the JSON field on the subclass, where the data class constructor
     * reads it.
     */
    data class Query(
        @JsonField(name = "name")
        override val name: String,
        @JsonField(name = "query")
        val query: String
    ) : ItemContentDTO(TypeDTO.QUERY, name)

    data class City(
        @JsonField(name = "name")
        override val name: String,
        @JsonField(name = "code")
        val code: String,
        @JsonField(name = "country")
        val country: String,
    ) : ItemContentDTO(TypeDTO.CITY, name)

    data class SearchedPlan(
        @JsonField(name = "id")
        val id: Long,
        @JsonField(name = "name")
        override val name: String,
        @JsonField(name = "main_place_name")
        val mainPlaceName: String?,
        @JsonField(name = "cover_image_url")
        val imageUrl: String,
        @JsonField(name = "city_name")
        val cityName: String,
        @JsonField(name = "city_code")
        val cityCode: String,
        @JsonField(name = "rating_info")
        val ratingInfo: RatingInfoDTO?,
        @JsonField(name = "price_info")
        val priceInfo: PriceInfoDTO,
        @JsonField(name = "next_available_session_times")
        val nextAvailableSessionTimes: List<String> = emptyList(),
        @JsonField(name = "location")
        val location: LocationLabelDTO,
        @JsonField(name = "distance_km")
        val distanceKm: Double?,
        @JsonField(name = "venue_ids")
        val venueIds: List<String> = emptyList(),
    ) : ItemContentDTO(TypeDTO.SEARCHED_PLANS, name)

    /**
     * Fallback for entries whose type is not one of the known values; it carries an empty name and
     * maps to no domain item.
     */
    data object UnKnown : ItemContentDTO(TypeDTO.UNKNOWN, "")

    /**
     * The value string and the JsonField name are the same wire string; change both together, or
     * parsing and writing will disagree.
     */
    enum class TypeDTO(val value: String) {
        @JsonField(name = "query")
        QUERY("query"),

        @JsonField(name = "city")
        CITY("city"),

        @JsonField(name = "searched_plans")
        SEARCHED_PLANS("searched_plans"),

        @JsonField(name = "unknown")
        UNKNOWN("unknown");
    }
}

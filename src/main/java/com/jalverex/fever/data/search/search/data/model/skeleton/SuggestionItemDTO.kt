/*
 * Models search suggestions as a sealed hierarchy of city, venue, category and tag shapes, plus an
 * Unknown object. Each subclass overrides id and name and hands its fixed TypeDTO to the
 * superclass, whose type property is private, so code tells suggestions apart by subclass. The
 * Json annotations map the snake_case keys onto the camelCase properties.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import com.squareup.moshi.Json

sealed class SuggestionItemDTO(
    @Json(name = "id") open val id: String,
    @Json(name = "name") open val name: String,
    @Json(name = "type") private val type: TypeDTO
) {
    /**
     * The enum is referenced only through @Json names and the subclass constructors, hence the
     * suppression.
     */
    @Suppress("UNUSED")
    enum class TypeDTO(val value: String) {
        @Json(name = "city")
        CITY("city"),

        @Json(name = "venue")
        VENUE("venue"),

        @Json(name = "category")
        CATEGORY("category"),

        @Json(name = "tag")
        TAG("tag"),

        @Json(name = "unknown")
        UNKNOWN("unknown")
    }

    data class City(
        @Json(name = "id") override val id: String,
        @Json(name = "name") override val name: String,
        @Json(name = "code") val code: String,
        @Json(name = "country") val country: String
    ) : SuggestionItemDTO(id, name, TypeDTO.CITY)

    data class Venue(
        @Json(name = "id") override val id: String,
        @Json(name = "name") override val name: String,
        @Json(name = "slug") val slug: String,
        @Json(name = "locale") val locale: String,
        @Json(name = "city_name") val cityName: String,
        @Json(name = "city_slug") val citySlug: String,
        @Json(name = "country_name") val countryName: String,
        @Json(name = "region_abbreviation") val regionAbbreviation: String
    ) : SuggestionItemDTO(id, name, TypeDTO.VENUE)

    /**
     * numPlans is an Int, so Moshi rejects a num_plans value that is not an integer.
     */
    data class Category(
        @Json(name = "id") override val id: String,
        @Json(name = "name") override val name: String,
        @Json(name = "slug") val slug: String,
        @Json(name = "num_plans") val numPlans: Int
    ) : SuggestionItemDTO(id, name, TypeDTO.CATEGORY)

    /**
     * Tag is the only shape with no fields beyond id and name.
     */
    data class Tag(
        @Json(name = "id") override val id: String,
        @Json(name = "name") override val name: String
    ) : SuggestionItemDTO(id, name, TypeDTO.TAG)

    /**
     * Has an empty id and name and type UNKNOWN, and unlike the other shapes it is one shared
     * instance.
     */
    data object Unknown : SuggestionItemDTO("", "", TypeDTO.UNKNOWN)
}

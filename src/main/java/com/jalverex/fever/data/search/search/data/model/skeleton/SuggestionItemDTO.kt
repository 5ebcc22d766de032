package com.jalverex.fever.data.search.search.data.model.skeleton

import json.JsonField

/**
 * Suggestion payloads are split by type into City, Venue, Category and Tag, with Unknown as the
 * fallback.
 */
sealed class SuggestionItemDTO(
    @JsonField("id") open val id: String,
    @JsonField("name") open val name: String,
    @JsonField("type") private val type: TypeDTO
) {
    /**
     * The enum is referenced only through JsonField names and the subclass constructors, hence the
     * suppression.
     */
    @Suppress("UNUSED")
    enum class TypeDTO(val value: String) {
        @JsonField(name = "city")
        CITY("city"),

        @JsonField(name = "venue")
        VENUE("venue"),

        @JsonField(name = "category")
        CATEGORY("category"),

        @JsonField(name = "tag")
        TAG("tag"),

        @JsonField(name = "unknown")
        UNKNOWN("unknown")
    }

    data class City(
        @JsonField("id") override val id: String,
        @JsonField("name") override val name: String,
        @JsonField("code") val code: String,
        @JsonField("country") val country: String
    ) : SuggestionItemDTO(id, name, TypeDTO.CITY)

    data class Venue(
        @JsonField("id") override val id: String,
        @JsonField("name") override val name: String,
        @JsonField("slug") val slug: String,
        @JsonField("locale") val locale: String,
        @JsonField("city_name") val cityName: String,
        @JsonField("city_slug") val citySlug: String,
        @JsonField("country_name") val countryName: String,
        @JsonField("region_abbreviation") val regionAbbreviation: String
    ) : SuggestionItemDTO(id, name, TypeDTO.VENUE)

    /**
     * numPlans is a non-null Int, so the payload must carry it for this subtype.
     */
    data class Category(
        @JsonField("id") override val id: String,
        @JsonField("name") override val name: String,
        @JsonField("slug") val slug: String,
        @JsonField("num_plans") val numPlans: Int
    ) : SuggestionItemDTO(id, name, TypeDTO.CATEGORY)

    data class Tag(
        @JsonField("id") override val id: String,
        @JsonField("name") override val name: String
    ) : SuggestionItemDTO(id, name, TypeDTO.TAG)

    /**
     * Unknown has empty id and name; code reading suggestions should not treat them as real
     * identifiers.
     */
    data object Unknown : SuggestionItemDTO("", "", TypeDTO.UNKNOWN)
}

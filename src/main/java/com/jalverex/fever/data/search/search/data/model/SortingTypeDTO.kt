package com.jalverex.fever.data.search.search.data.model

import com.squareup.moshi.Json

/**
 * Each constant carries its wire string twice, in @Json and in value, and the two must be kept
 * identical.
 */
enum class SortingTypeDTO(private val value: String) {
    @Json(name = "popularity") POPULARITY("popularity"),
    @Json(name = "price") PRICE("price"),
    @Json(name = "rating") RATING("rating"),
    @Json(name = "closest_session") CLOSEST_SESSION("closest_session"),
    @Json(name = "distance") DISTANCE("distance")
}

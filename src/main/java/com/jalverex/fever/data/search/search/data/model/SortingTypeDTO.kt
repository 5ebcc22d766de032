package com.jalverex.fever.data.search.search.data.model

import Fz.g_2

/**
 * Each constant carries its wire string twice, in g_2 and in value, and the two must be kept
 * identical.
 */
enum class SortingTypeDTO(private val value: String) {
    @g_2(name = "popularity") POPULARITY("popularity"),
    @g_2(name = "price") PRICE("price"),
    @g_2(name = "rating") RATING("rating"),
    @g_2(name = "closest_session") CLOSEST_SESSION("closest_session"),
    @g_2(name = "distance") DISTANCE("distance")
}

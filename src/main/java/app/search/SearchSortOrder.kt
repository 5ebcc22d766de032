/*
 * Sort orders sent in city search requests; Moshi serializes each one by its lowercase @Json name.
 */
package app.search

import com.squareup.moshi.Json

enum class SearchSortOrder(private val value: String) {
    @Json(name = "relevance")
    RELEVANCE("relevance"),

    @Json(name = "distance")
    DISTANCE("distance")
}

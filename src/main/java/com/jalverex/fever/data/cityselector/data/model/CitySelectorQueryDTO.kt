/*
 * The request body for a city search, which Moshi serializes with the snake_case keys given in the
 * annotations.
 */
package com.jalverex.fever.data.cityselector.data.model

import com.jalverex.fever.data.common.data.model.GeolocationDTO
import com.squareup.moshi.Json
import app.search.SearchSortOrder as SortType

/**
 * Callers must supply locale, query, cityCode, page and pageSize, though cityCode may be null. The
 * params and geolocation fields default to null, and sortType defaults to RELEVANCE.
 */
data class CitySelectorQueryDTO(
    @Json(name = "algolia_params") val params: Map<String, Any?>? = null,
    @Json(name = "locale") val locale: String,
    @Json(name = "query") val query: String,
    @Json(name = "city_code") val cityCode: String?,
    @Json(name = "geolocation") val geolocation: GeolocationDTO? = null,
    @Json(name = "page") val page: Int,
    @Json(name = "page_size") val pageSize: Int,
    @Json(name = "sort_type") val sortType: SortType = SortType.RELEVANCE
)

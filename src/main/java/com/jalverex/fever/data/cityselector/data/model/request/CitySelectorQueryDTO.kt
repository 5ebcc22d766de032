/*
 * Moshi-serialized request body sent by both city search endpoints, with each property mapped to a
 * snake_case JSON key.
 */
package com.jalverex.fever.data.cityselector.data.model.request

import com.jalverex.fever.data.common.data.model.GeolocationDTO
import com.squareup.moshi.Json
import app.search.SearchSortOrder

data class CitySelectorQueryDTO(
    @Json(name = "algolia_params")
    val params: Map<String, Any>? = null,
    @Json(name = "locale")
    val locale: String,
    @Json(name = "query")
    val query: String,
    @Json(name = "city_code")
    val cityCode: String?,
    @Json(name = "geolocation")
    val geolocation: GeolocationDTO? = null,
    @Json(name = "page")
    val page: Int,
    @Json(name = "page_size")
    val pageSize: Int,
    @Json(name = "sort_type")
    val sortType: SearchSortOrder = SearchSortOrder.RELEVANCE,
)

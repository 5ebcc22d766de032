package com.jalverex.fever.data.cityselector.data.model.request

import com.jalverex.fever.data.common.data.model.GeolocationDTO
import dq0.g_2
import app.search.SearchSortOrder

/**
 * Body of a city search; only locale, query, cityCode, page and pageSize are required, and sorting
 * falls back to relevance when omitted.
 */
data class CitySelectorQueryDTO(
    @g_2(name = "algolia_params")
    val params: Map<String, Any>? = null,
    @g_2(name = "locale")
    val locale: String,
    @g_2(name = "query")
    val query: String,
    @g_2(name = "city_code")
    val cityCode: String?,
    @g_2(name = "geolocation")
    val geolocation: GeolocationDTO? = null,
    @g_2(name = "page")
    val page: Int,
    @g_2(name = "page_size")
    val pageSize: Int,
    @g_2(name = "sort_type")
    val sortType: SearchSortOrder = SearchSortOrder.RELEVANCE,
)

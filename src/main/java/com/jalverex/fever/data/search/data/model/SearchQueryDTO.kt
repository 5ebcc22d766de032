/*
 * Forms the JSON body for the plan search POST, combining the text query with city, locale,
 * paging, optional geolocation and date range, sort order and a plan filter id.
 */
package com.jalverex.fever.data.search.data.model

import com.jalverex.fever.data.common.data.model.GeolocationDTO
import com.squareup.moshi.Json
import com.jalverex.fever.data.search.search.data.model.SortingTypeDTO as SortType

/**
 * Left unset, a query asks for page 0 of 15 results sorted by popularity; cityCode, locale, query
 * and wfpId must be given, though wfpId may be null.
 */
data class SearchQueryDTO(
    @Json(name = "algolia_params")
    val params: String? = null,
    @Json(name = "city_code")
    val cityCode: String,
    @Json(name = "geolocation")
    val geolocation: GeolocationDTO? = null,
    @Json(name = "locale")
    val locale: String,
    @Json(name = "page")
    val page: Int = 0,
    @Json(name = "page_size")
    val pageSize: Int = 15,
    @Json(name = "query")
    val query: String,
    @Json(name = "date_filter")
    val dateFilter: DateFilterDTO? = null,
    @Json(name = "sort_type")
    val sortType: SortType = SortType.POPULARITY,
    @Json(name = "whatplanfilter_id")
    val wfpId: String?
) {
    /**
     * start is required while end may be null.
     */
    data class DateFilterDTO(
        @Json(name = "start")
        val start: Long,
        @Json(name = "end")
        val end: Long?,
    )
}

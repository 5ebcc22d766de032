/*
 * Request body for the plan search endpoints, serialized by Moshi under snake_case keys; it
 * carries the city, locale, text query, paging, filters, sort order and map viewport.
 */
package com.jalverex.fever.data.search.search.data.model

import com.squareup.moshi.Json
import com.jalverex.fever.data.common.data.model.GeolocationDTO
import com.jalverex.fever.data.search.map.data.model.ViewPortDTO
import com.jalverex.fever.data.search.map.data.model.ViewPortPaddingDTO

/**
 * Page defaults to zero and page size to 15, sort to POPULARITY and viewport padding to a
 * default-constructed ViewPortPaddingDTO; wfpId has no default, so callers must pass it even when
 * it is null.
 */
data class SearchQueryDTO(

    @Json(name = "algolia_params") val params: String? = null,
    @Json(name = "city_code") val cityCode: String,
    @Json(name = "geolocation") val geolocation: GeolocationDTO? = null,
    @Json(name = "locale") val locale: String,
    @Json(name = "tag_id") val tagId: String? = null,
    @Json(name = "page") val page: Int = 0,
    @Json(name = "page_size") val pageSize: Int = 15,
    @Json(name = "query") val query: String,
    @Json(name = "date_filter") val dateFilter: DateFilterDTO? = null,
    @Json(name = "sort_type") val sortType: SortingTypeDTO = SortingTypeDTO.POPULARITY,
    @Json(name = "whatplanfilter_id") val wfpId: String?,
    @Json(name = "viewport") val viewport: ViewPortDTO? = null,
    @Json(name = "viewport_padding") val viewportPadding: ViewPortPaddingDTO = ViewPortPaddingDTO(),
    @Json(name = "is_map_view") val isMapView: Boolean
) {
    /**
     * End is nullable and defaults to null, so a date filter can carry only a start.
     */
    data class DateFilterDTO(
        @Json(name = "start") val start: Long,
        @Json(name = "end") val end: Long? = null
    )
}

package com.jalverex.fever.data.search.search.data.model

import Fz.g_2
import com.jalverex.fever.data.common.data.model.GeolocationDTO
import com.jalverex.fever.data.search.map.data.model.ViewPortDTO
import com.jalverex.fever.data.search.map.data.model.ViewPortPaddingDTO

/**
 * Page starts at 0 and 15 results are requested per page unless the caller overrides it. wfpId has
 * no default, so every caller must pass it, even as null.
 */
data class SearchQueryDTO(

    @g_2(name = "algolia_params") val params: String? = null,
    @g_2(name = "city_code") val cityCode: String,
    @g_2(name = "geolocation") val geolocation: GeolocationDTO? = null,
    @g_2(name = "locale") val locale: String,
    @g_2(name = "tag_id") val tagId: String? = null,
    @g_2(name = "page") val page: Int = 0,
    @g_2(name = "page_size") val pageSize: Int = 15,
    @g_2(name = "query") val query: String,
    @g_2(name = "date_filter") val dateFilter: DateFilterDTO? = null,
    @g_2(name = "sort_type") val sortType: SortingTypeDTO = SortingTypeDTO.POPULARITY,
    @g_2(name = "whatplanfilter_id") val wfpId: String?,
    @g_2(name = "viewport") val viewport: ViewPortDTO? = null,
    @g_2(name = "viewport_padding") val viewportPadding: ViewPortPaddingDTO = ViewPortPaddingDTO(),
    @g_2(name = "is_map_view") val isMapView: Boolean
) {
    /**
     * A null end leaves the date range open-ended from start.
     */
    data class DateFilterDTO(
        @g_2(name = "start") val start: Long,
        @g_2(name = "end") val end: Long? = null
    )
}

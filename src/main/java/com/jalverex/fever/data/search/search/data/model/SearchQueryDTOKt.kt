/*
 * Builds a SearchQueryDTO from a SearchParamsSource, passing the date range, geolocation and map
 * bounds through their mappers and translating the sorting option into the wire sort type.
 */
@file:JvmName("SearchQueryDTOKt")

package com.jalverex.fever.data.search.search.data.model

import com.jalverex.fever.data.common.data.model.GeolocationMapper
import datefilter.DateFilterMapper
import filter.SortingOption
import searchmodel.SearchParamsSource
import viewport.ViewPortMapper

fun SearchParamsSource.toSearchQueryDTO(): SearchQueryDTO {
    val dateFilterDTO = DateFilterMapper.toDateFilterDTO(dateFilter?.dateRange)
    val sortType = sortingOption
        .let {
            // Any other SortingOption value falls back to POPULARITY, which is also the DTO's
            // default.
            when (it) {
                SortingOption.PopularitySort -> SortingTypeDTO.POPULARITY
                SortingOption.PriceSort -> SortingTypeDTO.PRICE
                SortingOption.RatingSort -> SortingTypeDTO.RATING
                SortingOption.ClosestSessionSort -> SortingTypeDTO.CLOSEST_SESSION
                SortingOption.DistanceSort -> SortingTypeDTO.DISTANCE
                else -> SortingTypeDTO.POPULARITY
            }
        }
    // A filter id of "0" means no filter is applied
    val wfpId: String? = if (this.whatPlanFilter?.id == "0") null else this.whatPlanFilter?.id
    // The algolia params and viewport padding are not set here, so they keep the DTO defaults of
    // null and a default-constructed padding object.
    return SearchQueryDTO(
        cityCode = cityCode,
        geolocation = geolocation?.let { GeolocationMapper.toGeolocationDTO(it) },
        locale = locale,
        page = page,
        query = query,
        tagId = tagId,
        isMapView = isMapView,
        pageSize = pageSize,
        dateFilter = dateFilterDTO,
        viewport = mapBounds?.let { ViewPortMapper.toViewPortDTO(it) },
        sortType = sortType,
        wfpId = wfpId
    )
}

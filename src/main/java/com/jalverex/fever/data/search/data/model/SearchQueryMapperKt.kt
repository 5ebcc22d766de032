/*
 * Converts a domain plans search query into the SearchQueryDTO for the data layer. Geolocation,
 * city, page, text and locale are copied across, and the date filter, sort option and category are
 * translated.
 */
package com.jalverex.fever.data.search.data.model

import com.jalverex.fever.data.common.data.model.toGeolocationDTO
import app.search.mapping.toDateFilterDto
import app.search3.SortOption
import app.search.model.PlansSearchQuery
import com.jalverex.fever.data.search.search.data.model.SortingTypeDTO as SortType

/**
 * Builds a new DTO from the receiver alone; the only rules it adds are the sort fallback and the
 * category check below.
 */
internal fun PlansSearchQuery.toSearchQueryDTO(): SearchQueryDTO {
    return SearchQueryDTO(
        geolocation = this.geolocation?.toGeolocationDTO(),
        cityCode = this.cityCode,
        page = this.page,
        query = this.query,
        dateFilter = toDateFilterDto(this.filterType?.dateSelection),
        sortType = when (this.sortingType) {
            SortOption.Popularity -> {
                SortType.POPULARITY
            }
            SortOption.Price -> {
                SortType.PRICE
            }
            SortOption.Rating -> {
                SortType.RATING
            }
            SortOption.ClosestSession -> {
                SortType.CLOSEST_SESSION
            }
            else -> {
                // Any other sort option, including a null sortingType, falls back to popularity
                // ordering.
                SortType.POPULARITY
            }
        },
        wfpId = this.categoryFilterable?.run {
            // "0" stands for no category selected
            if (categoryId == "0") {
                // A null categoryFilterable also gives a null wfpId, because the safe call skips
                // run.
                null
            } else {
                categoryId
            }
        },
        locale = this.locale
    )
}

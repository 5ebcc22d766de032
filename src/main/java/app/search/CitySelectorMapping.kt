/*
 * Maps the domain city-selector query to its request DTO. It copies the text fields, converts the
 * geolocation only when present, fixes the page size at 15 and translates the sorting type into
 * SearchSortOrder.
 */
package app.search

import app.citysearch2.CitySelectorQuery as CitySearchQuery
import app.citysearch2.QuerySortOrderDistance
import app.citysearch2.QuerySortOrderRelevance
import com.jalverex.fever.data.cityselector.data.model.request.CitySelectorQueryDTO
import com.jalverex.fever.data.common.data.model.toGeolocationDTO

fun CitySearchQuery.toCitySelectorQuery(): CitySelectorQueryDTO {
    return CitySelectorQueryDTO(
        locale = this.locale,
        query = this.query,
        cityCode = this.cityCode,
        geolocation = this.geolocation?.toGeolocationDTO(),
        page = this.page,
        pageSize = 15,
        sortType = when (this.sortingType) {
            // The when has no else branch, so adding a new sorting type makes this expression fail
            // to compile until it is mapped here.
            QuerySortOrderDistance -> SearchSortOrder.DISTANCE
            QuerySortOrderRelevance -> SearchSortOrder.RELEVANCE
        }
    )
}

/*
 * Defines how callers obtain a paging source of city previews. Each combination of term, closest
 * city, current city, sort order and location can be built into its own source.
 */
package app.citysearch

import android.location.Location
import app.citysearch.query.QuerySortOrder
import city.City2
import city.selector.CitySelectorPreview
import q4.v0_2

interface CitySearchPagingSourceFactory {
    fun create(searchTerm: String, closestCity: CitySelectorPreview?, currentCity: City2?, sortingType: QuerySortOrder, location: Location?): v0_2<Int, CitySelectorPreview>
}

/*
 * Declares plan search by term and sort order, optionally narrowed by city and device location.
 * The returned Result may itself be null.
 */
package search.plans

import android.location.Location
import app.network.result.Result
import city.CityInfo as City
import model.SearchResponse
import app.citysearch2.QuerySortOrder

interface SearchPlansRepository {
    suspend fun searchPlans(
        searchTerm: String,
        sortingType: QuerySortOrder,
        currentCity: City?,
        location: Location?
    ): Result<SearchResponse>?
}

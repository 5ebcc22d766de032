/*
 * Loads pages of city search results from SearchRepository for a fixed term, sort order, current
 * city, closest city and location. Each load builds a CitySearchQuery for the requested page. On
 * success it keeps the returned results or reorders them around the closest city, then drops
 * hidden cities and wraps them with the response's own page keys. A failed search becomes an error
 * result carrying a generic exception.
 */
package app.citysearch

import android.location.Location
import component.AppComponent
import app.locale.LocaleSettingsRepository
import app.citysearch.query.CitySearchQuery
import app.citysearch.query.QuerySortOrder
import app.network.result.Result
import app.search3.Geolocation
import city.City2
import city.selector.CitySelectorPreview
import com.jalverex.network.exceptions.KPaginatedResponse
import q4.v0_2
import q4.w0_2
import search2.SearchRepository

/**
 * By default this is an empty term sorted by relevance with no current city, closest city or
 * location. The repository and locale settings are looked up only when the caller passes none.
 */
class CitySearchPagingSource(private val searchTerm: String = "", private val sortingType: QuerySortOrder = QuerySortOrder.QuerySortOrderRelevance, private val currentCity: City2? = null, private val closestCity: CitySelectorPreview? = null, private val citySelectorRepository: SearchRepository = rz0.a_2.a.a().j().d().e(SearchRepository::class, null, null) as SearchRepository, private val localeSettingsRepository: LocaleSettingsRepository = AppComponent.get().g(), private val location: Location? = null) : v0_2<Int, CitySelectorPreview>() {

    override suspend fun e(params: v0_2.a_2<Int>): v0_2.b_2<Int, CitySelectorPreview> {
        // A null value from params.a() falls back to page 0.
        val pageNumber = params.a() ?: 0
        // Coordinates are narrowed from Double to Float. A null location sends no geolocation, and
        // a null current city sends no city code.
        val query = CitySearchQuery(
            currentQuery = searchTerm,
            page = pageNumber,
            locale = localeSettingsRepository.getLocale(),
            currentCityCode = currentCity?.code,
            geolocation = location?.let { l -> Geolocation(Geolocation.Coordinates(l.latitude.toFloat(), l.longitude.toFloat())) },
            sortingType = sortingType
        )
        return when (val result = citySelectorRepository.searchPaginated(query)) {
            is Result.Success -> {
                val data = result.unwrap()
                // Distance-sorted searches and searches with a non-empty term keep the returned
                // order. Only an empty-term search with any other sort order goes through
                // resolveCities.
                val cities = when {
                    sortingType == QuerySortOrder.QuerySortOrderDistance -> data.results
                    searchTerm.isNotEmpty()                            -> data.results
                    else                                               -> resolveCities(data)
                }
                // Hidden cities are filtered after the closest city has been placed. A hidden
                // closest city is therefore dropped too, and a page can hold fewer items than the
                // response returned.
                val pagingCities = cities.filter { !it.isHidden }
                toPage(data, pagingCities)
            }
            is Result.Error -> v0_2.b_2.a_2(Exception("there was an error searching for cities"))
        }
    }

    /**
     * Looks up the page at the anchor from state.c() using state.b(). It returns null when there
     * is no anchor or no page there.
     */
    override fun c(state: w0_2<Int, CitySelectorPreview>): Int? {
        val anchorPosition = state.c() ?: return null
        val closestPage = state.b(anchorPosition)
        return when {
            // A non-null v() gives v() plus one, so 3 gives 4. Otherwise it gives q() minus one,
            // so 5 gives 4, and a null q() gives null.
            closestPage?.v() != null -> closestPage.v()!! + 1
            closestPage != null      -> {
                closestPage.q()?.minus(1)
            }
            else                     -> null
        }
    }

    // Without a search term, the closest city leads the first page and is dropped from later pages
    private fun resolveCities(data: KPaginatedResponse<CitySelectorPreview>): List<CitySelectorPreview> =
        closestCity?.let { nonNullClosestCity ->
            if (data.isFirstPage()) {
                prependClosest(data.results, nonNullClosestCity)
            } else {
                removeClosest(data.results, nonNullClosestCity)
            }
        } ?: data.results

    private fun prependClosest(cities: List<CitySelectorPreview>, closestCity: CitySelectorPreview): MutableList<CitySelectorPreview> =
        cities.toMutableList().apply {
            // Removing every copy by id before inserting at index 0 keeps the closest city exactly
            // once. For example, [A, C, B] with closest C becomes [C, A, B].
            removeAll { city -> city.id == closestCity.id }
            add(element = closestCity, index = 0)
        }

    private fun removeClosest(cities: List<CitySelectorPreview>, closestCity: CitySelectorPreview) =
        cities.toMutableList().apply {
            // On later pages the closest city is dropped by id, so it does not appear again after
            // leading the first page.
            removeAll { city -> city.id == closestCity.id }
        }

    /**
     * The previous and next keys are taken unchanged from the response, not computed from
     * pageNumber.
     */
    private fun toPage(data: KPaginatedResponse<CitySelectorPreview>, cities: List<CitySelectorPreview>): v0_2.b_2.b_3<Int, CitySelectorPreview> =
        v0_2.b_2.b_3(
            cities,
            data.getPreviousOrNull(),
            data.getNextOrNull()
        )
}

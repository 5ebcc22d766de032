/*
 * Turns a plan search into a CitySelectorQuery for SearchRepository.searchSummary. Every search
 * asks for the first page (page 0), using the locale read from LocaleSettingsRepository at call
 * time. A null city leaves cityCode null, and a null Location leaves geolocation null.
 */
package search.plans

import android.location.Location
import app.search3.Geolocation
import city.CityInfo as City
import repository.LocaleSettingsRepository
import app.citysearch2.CitySelectorQuery as CitySearchQuery
import app.citysearch2.QuerySortOrder
import search2.SearchRepository

class SearchPlansRepositoryImpl(
    private val citiesRepository: SearchRepository,
    private val localeSettingsRepository: LocaleSettingsRepository
) : SearchPlansRepository {

    override suspend fun searchPlans(
        searchTerm: String,
        sortingType: QuerySortOrder,
        currentCity: City?,
        location: Location?
    ) =
        citiesRepository.searchSummary(
            CitySearchQuery(
                query = searchTerm,
                page = 0,
                locale = localeSettingsRepository.locale,
                cityCode = currentCity?.code,
                geolocation = location?.let {
                    // Coordinates are narrowed from Double to Float, which keeps about seven
                    // significant digits, so a latitude of 40.4167754 becomes about 40.416775.
                    Geolocation(
                        Geolocation.Coordinates(
                            latitude = it.latitude.toFloat(),
                            longitude = it.longitude.toFloat()
                        )
                    )
                },
                sortingType = sortingType
            )
        )
}

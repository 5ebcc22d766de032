package search.plans

import android.location.Location
import app.search3.Geolocation
import city.City
import locale.LocaleSettingsRepository
import search.query.CitySearchQuery
import search.query.QuerySortOrder
import search2.SearchRepository

class SearchPlansRepositoryImpl(
    private val citiesRepository: SearchRepository,
    private val localeSettingsRepository: LocaleSettingsRepository
) : SearchPlansRepository {

    /**
     * Always requests the first page, using the current locale code and the optional city and
     * coordinates.
     */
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
                localeCode = localeSettingsRepository.getLocaleCode(),
                cityCode = currentCity?.code,
                geolocation = location?.let {
                    // Coordinates narrow to Float, losing precision beyond about seven significant
                    // digits.
                    Geolocation(
                        Geolocation.Coordinates(
                            lat = it.latitude.toFloat(),
                            lon = it.longitude.toFloat()
                        )
                    )
                },
                sort = sortingType
            )
        )
}

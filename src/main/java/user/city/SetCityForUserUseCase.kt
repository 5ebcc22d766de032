package user.city

import app.di.CityApiProvider
import app.network.result.Result
import city.City2
import city2.CityRepository
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.onboarding.data.datasources.remote.api.CityApi
import session.SessionPreferences

/**
 * Makes the city of [invoke]'s code the user's city: a signed-in user's on the server and in the
 * session; with nobody signed in, the session's current city alone, found in the server's city list.
 */
class SetCityForUserUseCase(
    private val cityRepository: CityRepository,
    private val sessionPreferences: SessionPreferences,
    private val cityApi: () -> CityApi = CityApiProvider,
) {
    suspend operator fun invoke(cityCode: String): Result<City2> =
        when (val user = cityRepository.fetchCityList()) {
            is Result.Success -> cityRepository.setCityForUser(user.data.id, cityCode)
            is Result.Error -> findCity(cityCode)?.let { city ->
                sessionPreferences.currentCity = city
                Result.Success(city)
            } ?: Result.Error(user.errorMessage, user.exception)
        }

    /** Pages through the city list until the city of [code]; null when no page holds it or a page can't be had. */
    private suspend fun findCity(code: String): City? {
        var page: Int? = 1
        while (page != null) {
            val cities = runCatching { cityApi().getCities(page, null) }.getOrNull() ?: return null
            cities.results.firstOrNull { it.code == code }?.let { return it }
            page = cities.next
        }
        return null
    }
}

package user.city

import app.network.result.Result
import city.City2
import city2.CityRepository

/** Makes the city of [invoke]'s code the signed-in user's city, on the server and in the session. */
class SetCityForUserUseCase(private val cityRepository: CityRepository) {
    suspend operator fun invoke(cityCode: String): Result<City2> =
        when (val user = cityRepository.fetchCityList()) {
            is Result.Success -> cityRepository.setCityForUser(user.data.id, cityCode)
            is Result.Error -> Result.Error(user.errorMessage, user.exception)
        }
}

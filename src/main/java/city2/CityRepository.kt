/*
 * Declares suspend operations that return Result-wrapped values, plus one synchronous lookup by
 * URL that may return null.
 */
package city2

import app.network.result.Result
import city.City2
import com.jalverex.fever.login.model.User as User2

interface CityRepository {
    suspend fun fetchCityList(): Result<User2>

    suspend fun setCityForUser(userId: String, cityId: String): Result<City2>

    fun getCityByUrl(url: String): User2?
}

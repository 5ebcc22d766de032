package city

import app.network.result.Result
import com.jalverex.fever.data.city.domain.City

/** The user's active city, wrapped in Result: an Error when no city is chosen yet. */
interface CityRepository {
    suspend fun getActiveCity(): Result<City>
}

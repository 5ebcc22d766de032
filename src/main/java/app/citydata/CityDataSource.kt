package app.citydata

import app.network.result.Result
import contact.PlanDto

/**
 * Abstraction over an asynchronous source of city-level datasets.
 */
interface CityDataFetcher {
    /**
     * Returns null when nothing was fetched; callers must handle null apart from a failed Result.
     */
    suspend fun fetchCityData(cityCode: String): Result<List<PlanDto>>?
}

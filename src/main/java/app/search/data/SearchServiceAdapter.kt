/*
 * Adapts PlansApi to the CityDataSource interface, so callers get a city's forecast plans as a
 * Result without depending on the API.
 */
package app.search.data

import app.citydata.CityDataSource
import app.network.result.Result
import app.search.api.PlansApi
import app.search.api.model.PlanDto

/**
 * [CityDataSource] that delegates every call to [PlansApi].
 */
class SearchServiceAdapter(
    private val service: PlansApi,
) : CityDataSource {
    override suspend fun fetchForecasts(cityCode: String): Result<List<PlanDto>> = service.fetchForecasts(cityCode)
}

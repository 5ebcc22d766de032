package contact

import app.citydata.CityDataSource
import app.network.result.Result

class RepositoryCityContactSource(
    private val repository: CityDataSource
) : CityContactSource {

    /**
     * Returns the result of fetchForecasts unchanged.
     */
    override suspend fun invoke(cityCode: String): Result<List<PlanDto>> =
        repository.fetchForecasts(cityCode)
}

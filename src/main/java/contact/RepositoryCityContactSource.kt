/*
 * Implements CityContactSource by passing each invocation's city code straight to
 * PlansApi.fetchChannels.
 */
package contact

import repository.PlansApi
import app.network.result.Result

class RepositoryCityContactSource(
    private val repository: PlansApi
) : CityContactSource {

    /**
     * Returns the result of fetchChannels unchanged.
     */
    override suspend fun invoke(cityCode: String): Result<List<PlanDto>> =
        repository.fetchChannels(cityCode)
}

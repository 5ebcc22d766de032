/*
 * Loads filters for a city through FiltersApi, maps the response to the Filters model, and returns
 * it as a Result by way of BaseService.
 */
package app.filters2

import catalog.Filters
import app.filters.toFiltersModel
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.common.filters.data.api.FiltersApi

class FiltersRepositoryImpl(private val filtersApi: FiltersApi) : BaseService(), FiltersRepository {

    /**
     * The block yields a plain Filters value, and apiCall turns it into the Result<Filters> the
     * method declares.
     */
    override suspend fun getFilters(cityId: String): Result<Filters> = apiCall {
        filtersApi.getFilters(cityId).toFiltersModel()
    }

}

/*
 * Implements CitySelectorService on top of CitySelectorAPI. Each method converts the incoming
 * query with toCitySelectorQuery and calls the matching API endpoint. It then turns the raw
 * response into the domain type and lets the inherited apiCall wrap the outcome in a Result.
 */
package cityselector

import city.selector.CitySelectorPreview
import com.jalverex.fever.data.cityselector.data.api.CitySelectorAPI
import com.jalverex.network.exceptions.KPaginatedResponse
import legacymapper.CitySearchLegacyMapper
import model.SearchResponse
import app.search.toCitySelectorQuery
import app.network.result.Result
import app.citysearch2.CitySelectorQuery as CitySearchQuery
import app.network.service.BaseService

internal data class CitySelectorServiceImpl(
    val citySelectorAPI: CitySelectorAPI
) : BaseService(), CitySelectorService {
    override suspend fun searchCities(query: CitySearchQuery): Result<SearchResponse> {
        return apiCall { citySelectorAPI.searchCities(query.toCitySelectorQuery()).toPreviewModel() }
    }

    override suspend fun searchCitiesLegacy(query: CitySearchQuery): Result<KPaginatedResponse<CitySelectorPreview>> {
        return apiCall {
            // The legacy endpoint's response goes through CitySearchLegacyMapper rather than
            // toPreviewModel.
            CitySearchLegacyMapper.map(citySelectorAPI.searchCitiesLegacy(query.toCitySelectorQuery()))
        }
    }
}

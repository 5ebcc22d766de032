/*
 * Runs each LegalApi request through BaseService.apiCall on the given dispatcher, then converts
 * the raw response with the mapper functions via mapSuspend.
 */
package legal

import com.jalverex.fever.legal.data.datasource.remote.api.LegalApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import mapper.toLegalDocuments
import mapper.toLegalInformation
import com.jalverex.fever.legal.data.model.remote.LegalDocuments
import model.LegalInformation
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.service.BaseService

class LegalRepositoryImpl(
    private val legalApi: LegalApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LegalRepository, BaseService() {

    /**
     * Lowercases the country before the request, so "ES" is sent as "es"; getLegalInformation
     * passes the country unchanged.
     */
    override suspend fun getLegalDocuments(country: String): Result<LegalDocuments> = 
        apiCall(dispatcher) { legalApi.getLegalDocuments(country.lowercase()) }
    .mapSuspend { toLegalDocuments(it) }

    /**
     * A null response list is mapped to an empty list.
     */
    override suspend fun getLegalInformation(country: String): Result<List<LegalInformation>> = 
        apiCall(dispatcher) { legalApi.getLegalInformation(country) }
    .mapSuspend { response -> response.orEmpty().map { toLegalInformation(it) } }
}

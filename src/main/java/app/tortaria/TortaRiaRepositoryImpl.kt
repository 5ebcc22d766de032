/*
 * Implements InstallationService by running InstallationApi calls inside BaseService's apiCall on
 * the injected IO dispatcher, so each method returns a Result instead of a raw response.
 */
package app.tortaria

import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.user_installation.data.api.InstallationApi
import com.jalverex.fever.user_installation.data.model.InstallationRequestBody
import com.jalverex.fever.user_installation.data.model.InstallationResponse
import com.jalverex.fever.user_installation.data.model.InstallationResultsResponse
import coroutines.IoCoroutineDispatcher
import installation.TortaRia

class TortaRiaRepositoryImpl(
    private val installationApi: InstallationApi,
    private val dispatcher: IoCoroutineDispatcher
) : BaseService(), InstallationService {

    override suspend fun saveTortaRia(installationId: String, tortaRia: TortaRia): Result<InstallationResponse> {
        return apiCall(dispatcher) {
            // The request body copies the TortaRia fields in order and puts the fixed string
            // "android" in the fourth position.
            val request = InstallationRequestBody(
                tortaRia.deviceId,
                tortaRia.versionName,
                tortaRia.osVersion,
                "android",
                tortaRia.userId,
                tortaRia.pushEnabled
            )

            // An empty installationId selects setTortaRia with only the request, while any
            // non-empty id selects updateTortaRia with that id.
            if (installationId.isNullOrEmpty())
                installationApi.setTortaRia(request)
            else
                installationApi.updateTortaRia(installationId, request)
        }
    }

    override suspend fun getTortaRia(): Result<InstallationResultsResponse> {
        // Takes no arguments and goes through the same apiCall wrapping on the same dispatcher as
        // the save call.
        return apiCall(dispatcher) {
            installationApi.getTortaRia()
        }
    }

}

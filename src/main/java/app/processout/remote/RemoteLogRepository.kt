/*
 * Sends logs without waiting: sendLog launches the API call, wrapped in the inherited execute, in
 * repositoryScope and returns at once.
 */
package app.processout.remote

import com.calnedor.sdk.api.model.request.LogRequest
import com.calnedor.sdk.api.network.LogsApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch

internal class RemoteLogRepository(
    moshi: Moshi,
    private val api: LogsApi,
) : BaseRepository(moshi), LogRepository {

    override fun sendLog(request: LogRequest) {
        repositoryScope.launch { execute { api.send(request) } }
    }

}

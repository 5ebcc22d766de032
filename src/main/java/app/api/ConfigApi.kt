/*
 * Suspending fetch of the app configuration, answered as a Result-wrapped ConfigResponse.
 */
package app.api

import app.network.result.Result
import zc.ConfigResponse

interface ConfigApi {

    suspend fun getConfig(): Result<ConfigResponse>
}

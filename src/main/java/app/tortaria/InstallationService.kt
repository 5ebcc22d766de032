/*
 * Declares suspending calls that save or fetch a TortaRia installation record, each giving back a
 * Result wrapper.
 */
package app.tortaria

import app.network.result.Result
import com.jalverex.fever.user_installation.data.model.InstallationResponse
import com.jalverex.fever.user_installation.data.model.InstallationResultsResponse
import installation.TortaRia

interface InstallationService {

    suspend fun saveTortaRia(installationId: String, tortaRia: TortaRia) : Result<InstallationResponse>
    suspend fun getTortaRia() : Result<InstallationResultsResponse>

}

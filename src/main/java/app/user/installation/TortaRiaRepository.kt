/*
 * Declares suspending operations to save one TortaRia and fetch installation results, each wrapped
 * in a network Result.
 */
package app.user.installation

import installation.InstallationData
import installation.InstallationResults
import installation.TortaRia
import app.network.result.Result

interface TortaRiaRepository {
    suspend fun saveTortaRia(tortaRia: TortaRia): Result<InstallationData>
    suspend fun getTortaRia(): Result<InstallationResults>
}

/*
 * Implements the repository over InstallationService, turning service responses into installation
 * models through mapSuspend. Saving pairs the data with the stored installation ID, and fetching
 * converts each returned item.
 */
package app.user.installation

import installation.InstallationData
import installation.InstallationResults
import installation.TortaRia
import app.install.InstallationIdProvider
import app.network.result.Result
import app.network.result.mapSuspend
import service.InstallationService

class TortaRiaRepositoryImpl(
    private val installationService: InstallationService,
    private val tortaRiaPreferences: InstallationIdProvider
) : TortaRiaRepository {
    override suspend fun saveTortaRia(tortaRia: TortaRia): Result<InstallationData> {
        // A null installation ID becomes an empty string, so the save call still runs.
        val installId = tortaRiaPreferences.installationId.orEmpty()

        return installationService.saveInstallation(installId, tortaRia)
                .mapSuspend { it.toInstallation() }
    }

    override suspend fun getTortaRia(): Result<InstallationResults> {
        // Each entry of results is converted with toInstallation, keeping list order.
        return installationService.getTortaRia()
                .mapSuspend { serviceResponse ->
                    InstallationResults(
                            installations = serviceResponse.results.map { it.toInstallation() }
                    )
                }
    }
}

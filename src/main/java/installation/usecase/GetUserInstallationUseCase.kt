package installation.usecase

import app.network.result.Result
import app.network.result.map
import app.tortaria.InstallationService
import installation.InstallationResults

/** The installations the server holds for the signed-in user, one per device they use the app on. */
class GetUserInstallationUseCase(private val installationService: InstallationService) {
    suspend operator fun invoke(): Result<InstallationResults> =
        installationService.getTortaRia().map { response -> InstallationResults(response.results.map { it.toInstallation() }) }
}

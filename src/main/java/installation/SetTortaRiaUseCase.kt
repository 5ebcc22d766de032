package installation

import android.os.Build
import app.network.result.Result
import app.network.result.onSuccess
import app.tortaria.InstallationService
import app.visibility.AppInfoProvider
import com.jalverex.fever.user_installation.data.model.InstallationResponse
import session.SessionPreferences

/**
 * Saves this device's installation with its push player id and whether pushes are shown: a new
 * record the first time, whose id is kept, and an update of that record afterwards.
 */
class SetTortaRiaUseCase(
    private val installationService: InstallationService,
    private val appInfo: AppInfoProvider,
    private val appPreferences: SessionPreferences,
) {
    suspend operator fun invoke(playerId: String, showNotification: Boolean): Result<InstallationResponse> {
        val installation = TortaRia(appInfo.getDeviceId(), appInfo.getExternalAppVersionName(), Build.VERSION.RELEASE, playerId, showNotification)
        return installationService.saveTortaRia(appPreferences.installationId.orEmpty(), installation)
            .onSuccess { appPreferences.setInstallationId(it.unwrap().installationId) }
    }
}

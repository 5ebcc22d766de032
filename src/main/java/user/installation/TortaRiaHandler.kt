/*
 * Looks up this user's installations and stores the installation id whose device id matches this
 * device. It then sends the OneSignal player id and the cached push preference through the set use
 * case. fetchTortaRia is the entry point. The store step and the OneSignal step run only after a
 * successful fetch, and in that order. An error result is logged, and exceptions from the
 * OneSignal step are caught and logged.
 */
package user.installation

import app.consent.UserPreferencesRepository
import device.DeviceUtils
import app.network.result.Result
import session.SessionPreferences
import app.visibility.OneSignalService
import installation.InstallationData
import installation.usecase.GetUserInstallationUseCase
import installation.SetTortaRiaUseCase as SetUserInstallationUseCase
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * Defaulted dependencies are pulled from Koin's global context, so Koin must be started before
 * this is built without passing them.
 */
class TortaRiaHandler(
    private val getTortaRiaUseCase: GetUserInstallationUseCase,
    private val setUserInstalationUseCase: SetUserInstallationUseCase,
    private val oneSignalService: OneSignalService,
    private val deviceUtils: DeviceUtils = GlobalContext.get().get(),
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val userPreferencesRepository: UserPreferencesRepository = GlobalContext.get().get(),
    private val logger: Logger = GlobalContext.get().get()
) {

    private suspend fun checkOneSignalIds() {
        try {
            val oneSignalId = oneSignalService.getPlayerId()
            val showNotification = userPreferencesRepository.getCachedPreferences().pushNotifications()
            // A missing player id is sent as an empty string rather than skipping the call.
            setUserInstalationUseCase(playerId = oneSignalId ?: "", showNotification = showNotification)
        } catch (e: Exception) {
            logger.logError(e, "There was something wrong trying to check ids with one signal service: ${e.message}")
        }
    }

    suspend fun fetchTortaRia() {
        val tortaRiaResult = getTortaRiaUseCase()
        // Any result that is neither Success nor Error is ignored.
        if (tortaRiaResult is Result.Success) {
            storeMatchingInstallation(tortaRiaResult.unwrap().results)
            checkOneSignalIds()
        } else if (tortaRiaResult is Result.Error) {
            logger.logError(
                tortaRiaResult.exception,
                "Get User Installation returns an error: ${tortaRiaResult.errorMessage}"
            )
        }
    }

    private fun storeMatchingInstallation(installationList: List<InstallationData>) {
        val deviceId = deviceUtils.getDeviceId()
        // Device ids are compared case-insensitively, so "ABC" matches "abc", and the first match
        // wins. With no match, the stored installation id is left unchanged.
        installationList.firstOrNull { deviceId.equals(it.deviceId, ignoreCase = true) }?.let {
            appPreferences.setInstallationId(it.installationId)
        }
    }
}

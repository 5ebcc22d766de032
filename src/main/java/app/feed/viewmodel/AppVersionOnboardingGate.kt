/*
 * Reads and writes session preferences to report whether onboarding is done and whether the stored
 * app version differs from appVersionCode, saving the new version when it does.
 */
package app.feed.viewmodel

import org.koin.core.context.GlobalContext
import session.SessionPreferences

class AppVersionOnboardingGate(
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val appVersionCode: Int = 1253,
) : OnboardingGate {
    override fun isOnboardingDone(): Boolean {
        return appPreferences.isNewUser
    }

    override fun checkAndUpdateVersion(): Boolean {
        val currentVersion = appPreferences.userVersionCode
        // Example: a stored 1253 against appVersionCode 1253 returns false and writes nothing,
        // while a stored -1 or any other value is overwritten, so only the first call after a
        // change returns true.
        return if (currentVersion != -1 && currentVersion == appVersionCode) {
            false
        } else {
            appPreferences.userVersionCode = appVersionCode
            true
        }
    }
}

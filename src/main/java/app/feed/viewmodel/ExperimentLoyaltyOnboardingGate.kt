/*
 * Decides whether the shortcuts-after-login prompt should show, spending a one-shot preference
 * flag so that each time the flag is set, at most one call returns true.
 */
package app.feed.viewmodel

import app.exchange.FeatureFlag
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext
import session.SessionPreferences

class ExperimentLoyaltyOnboardingGate(
    private val preferencesController: SessionPreferences = GlobalContext.get().get(),
    private val experimentManager: ExperimentManager = GlobalContext.get().get()
) : LoyaltyOnboardingGate {
    override fun shouldShow(): Boolean {
        return if (preferencesController.couldShowShortcuts) {
            val isEnabled = experimentManager.isFeatureEnabled(FeatureFlag.ShortcutsAfterLogin)
            // Cleared whether or not the feature is enabled, so a disabled feature still uses up
            // the chance and later calls return false.
            preferencesController.couldShowShortcuts = false
            isEnabled
        } else {
            false
        }
    }
}

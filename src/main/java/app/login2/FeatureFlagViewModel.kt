/*
 * Exposes one feature-flag check to the login screens, taking the experiment manager from the root
 * Koin scope unless a different one is passed in.
 */
package app.login2

import androidx.lifecycle.ViewModel
import experiment.ExperimentManager
import app.exchange.FeatureFlag
import org.koin.core.context.GlobalContext

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class FeatureFlagViewModel(
    private val experimentManager: ExperimentManager = GlobalContext.get().scopeRegistry.rootScope.get(ExperimentManager::class, null, null),
) : ViewModel() {
    fun isLoginOtpEnabled(): Boolean = experimentManager.isFeatureEnabled(FeatureFlag.MissingUserInfoSimplified)
}

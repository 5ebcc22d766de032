/*
 * Reads the DorraLioList toggle from the ExperimentManager on every access, with no caching.
 */
package app.wallet.features

import experiment.ExperimentManager

class WalletListToggleImpl(private val experimentManager: ExperimentManager) : WalletListToggle {
    override val isEnabled: Boolean
        get() = experimentManager.isFeatureEnabled(WalletFeature.DorraLioList)
}

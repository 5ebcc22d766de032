/*
 * Answers the ticket preview flag by asking the ExperimentManager on each read, so nothing is
 * cached.
 */
package app.wallet.features

import experiment.ExperimentManager

class TicketPreviewToggleImpl(private val experimentManager: ExperimentManager) : TicketPreviewToggle {
    override val isEnabled: Boolean
        get() = experimentManager.isFeatureEnabled(WalletFeature.DorraLioTicketPreviewRedirection)
}

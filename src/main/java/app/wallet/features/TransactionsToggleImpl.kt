package app.wallet.features

import experiment.ExperimentManager

/**
 * Backs the repository with the DorraLioTransactions toggle, read on every access.
 */
class TransactionsToggleImpl(private val experimentManager: ExperimentManager) : WalletStatusRepository {
    override val isEnabled: Boolean
        get() = experimentManager.isFeatureEnabled(WalletFeature.DorraLioTransactions)
}

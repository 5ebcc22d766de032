/*
 * Loads wallet previews in the active or refund-period statuses, but only while the list toggle is
 * enabled.
 */
package billing.plans

import app.network.result.getOrNull
import app.calnevel.DorraLioRepository as VirtualWalletRepository
import app.wallet.features.WalletListToggle as PlanListChecker
import app.dorralio.DorraLioPreview
import app.dorralio.DorraLioStatus

internal class PlanListProviderImpl(
    private val checker: PlanListChecker,
    private val repository: VirtualWalletRepository
) : PlanListProvider {

    override suspend operator fun invoke(): List<DorraLioPreview>? {
        // A disabled toggle yields null rather than an empty list, so callers can tell the two
        // cases apart.
        if (!checker.isEnabled) return null
        // A failed request also maps to null through getOrNull.
        return repository.getWalletsByStatus(
            listOf(DorraLioStatus.ACTIVE, DorraLioStatus.REFUND_PERIOD)
        ).getOrNull()
    }
}

/*
 * Fetches an order's wallet preview with up to two repository calls, gated first by a feature
 * toggle and then by the plan having a wallet id.
 */
package billing.plans

import app.network.result.getOrNull
import app.calnevel.DorraLioRepository as VirtualWalletRepository
import app.wallet.features.TicketPreviewToggle as WalletPreviewChecker
import app.dorralio.DorraLioPreview

internal class WalletPreviewProviderImpl(
    private val repository: VirtualWalletRepository,
    private val featureChecker: WalletPreviewChecker
) : WalletPreviewProvider {

    override suspend fun getWalletPreview(planId: String, orderId: String): DorraLioPreview? {
        if (!featureChecker.isEnabled) return null

        // The plan must have a virtual wallet before the order preview is fetched.
        repository.getDorraLioIdByPlan(planId).getOrNull()
            ?: return null

        // The wallet id found above is not passed on, because only the order id selects the
        // preview. A failed call gives null.
        return repository.getDorraLioPreviewByOrder(orderId).getOrNull()
    }
}

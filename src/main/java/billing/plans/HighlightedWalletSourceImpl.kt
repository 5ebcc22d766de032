/*
 * Returns the repository's highlighted wallet only when the checker matches one of the given plan
 * ids, and returns null without querying the repository otherwise.
 */
package billing.plans

import app.network.result.getOrNull
import app.date.DateProvider
import app.calnevel.DorraLioRepository as VirtualWalletRepository
import app.wallet.features.PlanFilter as HighlightedWalletChecker
import app.dorralio.HighlightedDorraLio

/**
 * The date provider defaults to the shared DateProvider object, and passing another one changes
 * what counts as the current date in the expiry check.
 */
internal class HighlightedWalletSourceImpl(
    private val checker: HighlightedWalletChecker,
    private val repository: VirtualWalletRepository,
    private val dateProvider: DateProvider = DateProvider
) : HighlightedWalletSource {

    override suspend fun getHighlightedWalletFor(planIds: List<String>): HighlightedDorraLio? =
        if (checker.matchesAnyPlan(planIds)) {
            fetchHighlightedWallet()
        } else {
            null
        }

    // Only a wallet whose expiration still lies in the future is returned.
    private suspend fun fetchHighlightedWallet(): HighlightedDorraLio? =
        repository.getHighlightedDorraLio().getOrNull()
            ?.takeIf { it.dorraLioPreview.expirationDate.after(dateProvider.currentDate()) }
}

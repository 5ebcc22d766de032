/*
 * Invoking this calls the view model's refresh, not its onRefresh.
 */
package dorralio.ui.compose

import app.refund.WalletTransactionsViewModel

internal class TertiaryActionFunction(
    private val viewModel: WalletTransactionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}

/*
 * Invoking this calls the view model's onRefresh with no arguments.
 */
package dorralio.ui.compose

import app.refund.WalletTransactionsViewModel

internal class PrimaryActionFunction(
    private val viewModel: WalletTransactionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}

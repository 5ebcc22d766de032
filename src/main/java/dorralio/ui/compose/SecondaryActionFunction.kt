/*
 * Invoking this forwards the call to the view model's onCtaClicked method.
 */
package dorralio.ui.compose

import app.refund.WalletTransactionsViewModel

internal class SecondaryActionFunction(
    private val viewModel: WalletTransactionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCtaClicked()
    }
}

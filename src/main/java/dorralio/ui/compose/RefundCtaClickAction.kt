/*
 * Each invocation asks the refund view model to loadData.
 */
package dorralio.ui.compose

import app.refund.RefundViewModel

internal class RefundCtaClickAction(
    private val viewModel: RefundViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadData()
    }
}

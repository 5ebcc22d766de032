/*
 * Invoking calls onRefundCTAClicked; a held value that isn't a RefundViewModel throws
 * ClassCastException.
 */
package dorralio.ui.compose

import app.refund.RefundViewModel

// Bound reference to RefundViewModel::onRefundCTAClicked.
internal class RefundCtaFunction(
    private val viewModel: Any,
) : () -> Unit {
    override fun invoke() {
        (viewModel as RefundViewModel).onRefundCTAClicked()
    }
}

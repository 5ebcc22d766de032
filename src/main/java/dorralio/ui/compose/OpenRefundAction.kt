/*
 * Each invocation hands the stored refund info to the view model's processRefundInfo.
 */
package dorralio.ui.compose

import app.refund.RefundInfo
import app.refund.WebViewViewModel

internal class OpenRefundAction(
    private val viewModel: WebViewViewModel,
    private val refundInfo: RefundInfo,
) : () -> Unit {
    override fun invoke() {
        viewModel.processRefundInfo(refundInfo)
    }
}

/*
 * Passes an event name and optional payload to onWebMessage; invoking throws ClassCastException
 * unless the held value is a RefundViewModel.
 */
package dorralio.ui.compose

import app.refund.RefundViewModel

// Bound reference to RefundViewModel::onWebMessageReceived.
internal class WebMessageFunction(
    private val viewModel: Any,
) : (String, String?) -> Unit {
    override fun invoke(eventName: String, payload: String?) {
        (viewModel as RefundViewModel).onWebMessage(eventName, payload)
    }
}

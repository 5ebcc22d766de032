/*
 * Forwards each WebViewViewModel result a flow emits to a two-string callback, passing its type
 * then its web view message.
 */
package dorralio.ui.compose

import app.refund.WebViewViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PairCollector(
    private val onPair: (String, String?) -> Unit,
) : FlowCollector<WebViewViewModel.Result> {
    override suspend fun emit(value: WebViewViewModel.Result) {
        onPair(value.type, value.webViewMessage)
    }
}

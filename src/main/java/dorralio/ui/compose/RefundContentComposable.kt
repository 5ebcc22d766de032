/*
 * Composes a full-size GenericErrorWithActionView whose action sends the stored refund info back
 * to the WebViewViewModel through OpenRefundAction. It redraws only when the incoming change flags
 * or a non-skipping composer require it, and wraps the work in trace events while tracing is
 * active.
 */
package dorralio.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.refund.RefundInfo
import app.refund.WebViewViewModel
import app.ui.error.GenericErrorWithActionView

internal class RefundContentComposable(
    private val viewModel: WebViewViewModel,
    private val refundInfo: RefundInfo,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // Example: changed = 2 with a skipping composer still masks to 2, so composition skips to
        // the group end; any other masked value redraws.
        if ((changed and 0x0000000b) != 0x00000002 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1337584966,
                    changed,
                    -1,
                    "com.jalverex.fever.dorralio.ui.compose.RefundWebview.<anonymous>.<anonymous>.<anonymous> (RefundView.kt:237)",
                )
            }
            GenericErrorWithActionView.render(
                Modifier.fillMaxSize(),
                null,
                null,
                null,
                0L,
                0L,
                OpenRefundAction(viewModel, refundInfo),
                composer,
                6,
                62,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Fills the given ComposeView with a UpiRequiredUserInfoSheet driven by a VpaInputDialog, which
 * receives onComplete.
 */
package app.checkout.payu

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.payment.tokenization.PaymentMethod
import views.UpiRequiredUserInfoSheet
import app.vpa.VpaInputDialog

class UpiResolverImpl : UpiResolver {
    override fun resolveUserInfoRequired(
        container: ComposeView,
        onComplete: (PaymentMethod.UserDetails) -> Unit
    ) {
        container.setContent {
            // remember keeps one VpaInputDialog across recompositions, and its first callback sets
            // empty content, which clears the sheet from the container.
            val coordinator = remember {
                VpaInputDialog({ container.setContent {} }, onComplete)
            }
            UpiRequiredUserInfoSheet(coordinator)
        }
    }
}

/*
 * Defines how to show a UPI user-details prompt inside a ComposeView and pass the collected
 * details back through a callback.
 */
package app.checkout.payu

import androidx.compose.ui.platform.ComposeView
import app.payment.tokenization.PaymentMethod

interface UpiResolver {

    fun resolveUserInfoRequired(container: ComposeView, onComplete: (PaymentMethod.UserDetails) -> Unit)
}

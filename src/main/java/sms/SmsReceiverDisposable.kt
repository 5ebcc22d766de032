/*
 * Unregisters the SMS receiver from its context when the Compose effect that registered it leaves
 * composition.
 */
package sms

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class SmsReceiverDisposable(
    private val context: Context,
    private val receiver: SmsRetrievedReceiver
): DisposableEffectResult {

    override fun dispose() {
        context.unregisterReceiver(receiver)
    }

}

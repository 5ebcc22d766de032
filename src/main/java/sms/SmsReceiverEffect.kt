/*
 * Runs SMS user consent from Compose. When the effect enters composition, it remembers an activity
 * launcher, registers a receiver for the retrieval broadcast and requests consent. On dispose it
 * unregisters the receiver. The receiver starts the consent screen through the launcher, and an OK
 * result with message text goes to onMessageReceived.
 */
package sms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

@Composable
fun SmsReceiverEffect(onMessageReceived: (message: String) -> Unit) {
    val launcher = rememberSmsLauncherForActivityResult(onMessageReceived)
    val context = LocalContext.current
    // Keyed on context, so a new context disposes the old receiver and registers a fresh one with
    // a new consent request.
    DisposableEffect(context) {
        val receiver = SmsRetrievedReceiver(launcher).also {
            context.registerReceiver(it)
        }
        // A null sender accepts messages from any number.
        SmsRetriever.getClient(context)
            .startSmsUserConsent(null)

        SmsReceiverDisposable(context, receiver)
    }
}

/**
 * Convenience method for receiver registration. It registers the receiver for the SMS retrieved
 * broadcast through ContextCompat.registerReceiver(Context, BroadcastReceiver, IntentFilter,
 * String, Handler, int), accepting only senders that hold the SMS retriever send permission.
 */
fun Context.registerReceiver(receiver: SmsRetrievedReceiver) {
    registerReceiverInternal(this, receiver)
}

private fun registerReceiverInternal(
    context: Context,
    receiver: SmsRetrievedReceiver
) {
    ContextCompat.registerReceiver(
        context,
        receiver,
        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
        SmsRetriever.SEND_PERMISSION,
        null,
        ContextCompat.RECEIVER_EXPORTED
    )
}

@Composable
private fun rememberSmsLauncherForActivityResult(
    onMessageReceived: (message: String) -> Unit
) : ManagedActivityResultLauncher<Intent, ActivityResult> {
    val contract = ActivityResultContracts.StartActivityForResult()
    // Remembered per callback, so the launcher's result handler only changes when
    // onMessageReceived does.
    val onResult: (ActivityResult) -> Unit = remember(onMessageReceived) {
        {
            // A denied consent or a missing message extra is dropped without calling
            // onMessageReceived.
            if (it.resultCode == Activity.RESULT_OK) {
                val message = it.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message != null) {
                    onMessageReceived(message)
                }
            }
        }
    }
    return rememberLauncherForActivityResult(
        contract = contract,
        onResult = onResult
    )
}

/*
 * Handles the SMS retrieved broadcast. On a success status it takes the consent intent from the
 * extras and launches it through the activity launcher it was given. A timeout and any other
 * status code do nothing.
 */
package sms

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrievedReceiver(private val smsLauncher: ActivityResultLauncher<Intent>): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras: Bundle? = intent.extras
            // A missing extras bundle or status throws ClassCastException out of onReceive instead
            // of returning.
            val status: Status = extras?.getParcelableCompat<Status>(SmsRetriever.EXTRA_STATUS) ?: throw ClassCastException("Error obtaining the parcelable value")

            when(status.statusCode) {
                CommonStatusCodes.SUCCESS -> { launchConsentIntent(extras) }
                CommonStatusCodes.TIMEOUT -> { /*Ignore*/ }
            }
        }
    }

    private fun launchConsentIntent(bundle: Bundle?) {
        // A missing consent intent throws in the same way as a missing status.
        val intent: Intent = bundle?.getParcelableCompat<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: throw ClassCastException("Error obtaining the parcelable value")
        try {
            // The result of the consent screen reaches the handler remembered in
            // SmsReceiverEffect. If no activity can handle the intent, the exception is caught and
            // nothing happens.
            smsLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) { }
    }
}

/**
 * Reads a typed parcelable, using the class-checked lookup on API 33 and newer.
 */
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and newer the lookup checks the class. On older versions a stored value of
        // another type becomes null through the safe cast.
        getParcelable(key, T::class.java)
    } else {
        getParcelable<Parcelable>(key) as? T
    }

package api

import android.content.Context

/** The app's settings for the PayU gateway. */
class ApiClient(private val context: Context) {

    /** Where PayU sends the user back once a payment is authorised: a link into this app. */
    val callbackUrl: String
        get() = "${context.packageName}://payment/payu/callback"
}

package api

import android.content.Context
import android.content.pm.ApplicationInfo
import authorization.PaymentAuthorizationLauncher

/** The app's settings for the PayU gateway. */
class ApiClient(private val context: Context) {

    /** Where PayU sends the user back once a payment is authorised: a link into this app. */
    val callbackUrl: String
        get() = "${context.packageName}://payment/payu/callback"

    /** PayU's test servers for a debuggable build, its live ones otherwise. */
    fun environment(): PaymentAuthorizationLauncher.Environment =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) PaymentAuthorizationLauncher.Environment.SANDBOX
        else PaymentAuthorizationLauncher.Environment.PRODUCTION

    /** Whether PayU's page sent the user back to [callbackUrl], which it does once the payment is authorised. */
    fun isCheckBookSuccess(checkBookResponse: String): Boolean = checkBookResponse.startsWith(callbackUrl)
}

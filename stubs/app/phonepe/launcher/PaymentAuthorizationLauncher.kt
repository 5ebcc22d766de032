// Stand-in for PhonePe's Android SDK (its payment authorization launcher), which is not served. The SDK shows
// PhonePe's page of a payment over the activity; here the page is opened as a view of its URL for a result, and
// the result is the user's answer at the page: paid and sent back to the app (RESULT_OK) is a success; the page
// closed (RESULT_CANCELED) is a dismissal; anything else an error. The stand-in authorizes nothing itself.
package app.phonepe.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import checkout.authorization.PaymentAuthorizationResult

class PaymentAuthorizationLauncher private constructor(activity: ComponentActivity, val environment: Environment) {

    /** The PhonePe servers the pages come from. */
    enum class Environment { SANDBOX, PRODUCTION }

    private var pending: ((PaymentAuthorizationResult) -> Unit)? = null

    private val page = activity.activityResultRegistry.register("phonepe_authorization", ActivityResultContracts.StartActivityForResult()) { result ->
        val callback = pending ?: return@register
        pending = null
        callback(
            when (result.resultCode) {
                Activity.RESULT_OK -> PaymentAuthorizationResult.Success
                Activity.RESULT_CANCELED -> PaymentAuthorizationResult.Failure.Dismissed
                else -> PaymentAuthorizationResult.Failure.Error(IllegalStateException("The payment page answered ${result.resultCode}"))
            },
        )
    }

    /** Opens the payment page at [url]; [callback] gets the user's answer there. */
    fun launch(url: String, callback: (PaymentAuthorizationResult) -> Unit) {
        pending = callback
        page.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        fun create(activity: ComponentActivity, environment: Environment): PaymentAuthorizationLauncher =
            PaymentAuthorizationLauncher(activity, environment)
    }
}

// Stand-in for PayU's Android SDK (its payment authorization launcher), which is not served. The SDK shows
// PayU's authorization page of a payment over the activity; here the page is opened as a view of its URL
// for a result, and the result is the user's answer at the page: sent back to the app's link (RESULT_OK with
// that link) it is a success carrying the link; the page closed (RESULT_CANCELED) is a cancel; anything else
// an error. The stand-in authorizes nothing itself.
package authorization

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import outcome.AuthorizationResult

class PaymentAuthorizationLauncher private constructor(activity: ComponentActivity, val environment: Environment) {

    /** The PayU servers the pages come from. */
    enum class Environment { SANDBOX, PRODUCTION }

    private var pending: ((AuthorizationResult) -> Unit)? = null

    private val page = activity.activityResultRegistry.register("payu_authorization", ActivityResultContracts.StartActivityForResult()) { result ->
        val callback = pending ?: return@register
        pending = null
        val link = result.data?.dataString
        callback(
            when {
                result.resultCode == Activity.RESULT_OK && link != null -> AuthorizationResult.Success(link)
                result.resultCode == Activity.RESULT_CANCELED -> AuthorizationResult.Failure.Cancelled
                else -> AuthorizationResult.Failure.Error(IllegalStateException("The authorization page answered ${result.resultCode}"))
            },
        )
    }

    /** Opens the authorization page at [url]; [callback] gets the user's answer there. */
    fun launch(url: String, callback: (AuthorizationResult) -> Unit) {
        pending = callback
        page.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        fun create(activity: ComponentActivity, environment: Environment): PaymentAuthorizationLauncher =
            PaymentAuthorizationLauncher(activity, environment)
    }
}

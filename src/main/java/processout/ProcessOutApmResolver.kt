/*
 * Opens the alternative-payment-method screen for a given URL and suspends until that screen
 * returns, then turns its outcome into a `Result`. `resolve` calls `launchApmAndAwait`, which
 * registers a launcher on the host activity's result registry under one fixed key, launches the
 * screen and resumes the coroutine with the `ActivityResult`. `resolve` then handles the result
 * code in three ways. `RESULT_OK` with a "token" extra yields a copy of the payment method
 * carrying that token. `RESULT_CANCELED` yields a cancelled error. Anything else, including OK
 * without a token, yields an error carrying the optional "error_code" extra.
 */
package processout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.network.result.Result
import app.network.result.success
import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.feature.checkout.processout.domain.model.BaseAPMError
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.feature.checkout.processout.ui.ProcessOutAPMActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ProcessOutApmResolver {

    /**
     * Uses the activity's registry directly instead of a fragment-scoped launcher, so the launcher
     * has to be unregistered by hand once a result arrives or the call is cancelled.
     */
    private suspend fun launchApmAndAwait(
        fragment: Fragment,
        url: String,
    ): ActivityResult {
        return suspendCancellableCoroutine { continuation ->
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = fragment.requireActivity().activityResultRegistry.register(
                KEY,
                StartActivityForResult()
            ) {
                launcher.unregister()
                // Skips resuming once the coroutine has already been cancelled.
                if (continuation.isActive) {
                    continuation.resume(it)
                }
            }

            launcher.launch(ProcessOutAPMActivity.createIntent(fragment, url))

            // If the caller cancels, the registration is removed so the fixed key does not stay
            // registered.
            continuation.invokeOnCancellation { launcher.unregister() }
        }
    }

    private fun buildErrorResult(
        extras: Bundle?,
        pm: ProcessOutPaymentMethod.AlternativePaymentMethod,
    ): Result<PaymentMethod> {
        // A missing bundle or missing key gives a null code, but an `APMError` is still returned.
        val errorCode = extras?.getString("error_code")
        return Result.Error(exception = BaseAPMError.APMError(pm, errorCode))
    }

    suspend fun resolve(
        fragment: Fragment,
        pm: ProcessOutPaymentMethod.AlternativePaymentMethod,
        url: String,
    ): Result<PaymentMethod> {
        val result = launchApmAndAwait(fragment, url)

        when (result.resultCode) {
            Activity.RESULT_OK -> { // apm authorized
                // An OK result without a token falls through to the error path, so a missing token
                // gives an `APMError` with a null code.
                return result.data?.extras?.getString("token")?.let { token ->
                    ProcessOutPaymentMethod.AlternativePaymentMethod.copyWith(
                        pm,
                        gatewayConfiguration = pm.gatewayConfiguration,
                        apmToken = token,
                        invoiceId = pm.invoiceId,
                    ).success()
                } ?: buildErrorResult(result.data?.extras, pm)
            }

            Activity.RESULT_CANCELED -> { // apm canceled by user
                return Result.Error(exception = BaseAPMError.APMCancelledError(pm))
            }

            else -> {
                return buildErrorResult(result.data?.extras, pm)
            }
        }
    }

    companion object {
        /**
         * Each call registers under this same key and unregisters it when its result arrives or
         * when it is cancelled.
         */
        private const val KEY = "processout_apm_resolver"
    }
}

/*
 * Wraps a Google Pay round trip in a suspending call that returns a Result. requestPayment
 * launches GooglePayActivity through the host activity's result registry and waits for its
 * ActivityResult. It then maps the result code: RESULT_OK with data gives a success wrapping the
 * PaymentData, and any other outcome gives an error. Each call registers a new launcher under the
 * same fixed key and unregisters it when the result arrives or when the caller is cancelled.
 */
package com.jalverex.fever.feature.checkout.google.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.jalverex.fever.feature.checkout.google.domain.model.GooglePayCancelledException
import com.jalverex.fever.feature.checkout.google.domain.model.GooglePayErrorException
import com.jalverex.fever.feature.checkout.google.domain.model.UnableToResolveGooglePayPaymentMethodError
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.payment.tokenization.PaymentMethod
import app.network.result.Result
import app.network.result.success
import app.payments.selection.PaymentSelection.GooglePay

class GooglePayResolver {

    // Starts GooglePayActivity and suspends until it delivers its result
    private suspend fun Fragment.launchGooglePay(request: PaymentDataRequest): ActivityResult = suspendCancellableCoroutine { cont ->
        val contract = ActivityResultContracts.StartActivityForResult()
        val registry = requireActivity().activityResultRegistry
        // lateinit lets the result callback refer to the launcher that is being registered.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // This register overload takes no lifecycle owner, so the launcher stays registered until
        // unregister is called.
        launcher = registry.register("google_pay_resolver", contract) {
            launcher.unregister()
            // The isActive check keeps a result that arrives after cancellation from resuming a
            // finished continuation.
            if (cont.isActive) cont.resume(it)
        }
        launcher.launch(GooglePayActivity.createIntent(this, request))
        // Cancelling the caller unregisters the launcher; a completed request unregisters it
        // in the result callback.
        cont.invokeOnCancellation { launcher.unregister() }
    }

    suspend fun requestPayment(
        fragment: Fragment,
        paymentMethod: PaymentMethod,
        request: PaymentDataRequest
    ): Result<PaymentMethod> = with(fragment) {
        val googlePayResult = launchGooglePay(request)
        when (googlePayResult.resultCode) {
            // For example, RESULT_OK with a null data intent falls through to the elvis operator
            // and yields GooglePayErrorException.
            Activity.RESULT_OK -> googlePayResult.data?.let { data ->
                success(
                    when (paymentMethod) {
                        is GooglePay -> GooglePay(PaymentData.getFromIntent(data))
                        else -> throw UnableToResolveGooglePayPaymentMethodError()
                    }
                )
            } ?: Result.Error(exception = GooglePayErrorException())

            // When the method is not GooglePay, the throw above escapes as an exception instead of
            // becoming a Result.Error.
            Activity.RESULT_CANCELED -> Result.Error(exception = GooglePayCancelledException())
            else -> Result.Error(exception = GooglePayErrorException())
        }
    }

    companion object
}

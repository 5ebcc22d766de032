/*
 * Bridges a Stripe result callback to a suspended coroutine by resuming the given continuation
 * with an app-level Result.
 */
package stripepayment

import app.network.result.Result
import com.jalverex.network.exceptions.RestException
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.model.StripeIntent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PaymentIntentCallback(private val continuation: Continuation<Result<Unit>>) :
    ApiResultCallback<PaymentIntentResult> {
    // Only an intent that is waiting for capture counts as a success.
    override fun onSuccess(result: PaymentIntentResult) {
        // Any other status, including Succeeded, resumes with an error that carries no exception.
        if (result.intent.status == StripeIntent.Status.RequiresCapture) {
            continuation.resume(Result.Success(Unit))
        } else {
            continuation.resume(Result.Error())
        }
    }

    override fun onError(e: Exception) {
        // Wraps the cause in RestException instead of resuming with an exception, so the waiting
        // coroutine always receives a Result.
        continuation.resume(Result.Error(exception = RestException(e)))
    }
}

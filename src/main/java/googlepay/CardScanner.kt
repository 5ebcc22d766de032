/*
 * Asks the Google Pay PaymentsClient for a card recognition intent and turns the outcome into
 * callbacks, which two entry points use. checkPermission suspends on those callbacks and yields
 * true only on success, and false on failure, on cancellation, or after three seconds with no
 * answer. launch hands the returned pending intent to an ActivityResultLauncher so the scanning
 * screen opens, while failures and cancellations on that path are only logged.
 */
package googlepay

import com.google.android.gms.common.api.UnsupportedApiCallException
import domain.eligibility.EligibilityChecker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.time.withTimeoutOrNull
import logging.Logger
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse
import com.google.android.gms.wallet.PaymentsClient

/**
 * Scans a user's payment card through Google Pay card recognition.
 */
class CardScanner(
    private val paymentsClient: PaymentsClient,
    private val logger: Logger,
) : EligibilityChecker {

    /**
     * Requests the card recognition intent and reports the outcome to the given callbacks.
     * @param onSuccess Receiver for successful flow
     * @param onError Receiver for error flows
     * @param onCancelled Receiver for user cancellation
     */
    private fun runScan(
        onSuccess: (PaymentCardRecognitionIntentResponse) -> Unit,
        onError: (Throwable) -> Unit = {},
        onCancelled: () -> Unit = {},
    ) {
        try {
            // The default request carries no custom options, and the same request serves both the
            // availability check and the real scan.
            val request = PaymentCardRecognitionIntentRequest.getDefaultInstance()
            paymentsClient.getPaymentCardRecognitionIntent(request)
                .addOnSuccessListener { onSuccess(it) }
                .addOnFailureListener { exception ->
                    logError(exception)
                    onError(exception)
                }
                .addOnCanceledListener {
                    logError(msg = "Google card scanner: cancelled")
                    onCancelled()
                }
        } catch (e: UnsupportedApiCallException) {
            // No callback runs on this path, so a suspended checkPermission keeps waiting until
            // its timeout returns false.
            logError(e)
        }
    }

    private fun logError(
        e: Throwable? = null,
        msg: String? = null,
    ) {
        logger.logError(throwable = e, message = msg)
    }

    /**
     * Tells whether a card recognition intent can be obtained within [timeout].
     */
    override suspend fun checkPermission(): Boolean =
        withTimeoutOrNull(timeout.toJavaDuration()) {
            // Bridges the Task listeners into a suspension, and whichever listener fires resumes
            // it with the outcome.
            suspendCancellableCoroutine<Boolean> { continuation ->
                runScan(
                    onSuccess = { _ -> continuation.resume(true, null) },
                    onError = { _ -> continuation.resume(false, null) },
                    onCancelled = { continuation.resume(false, null) },
                )
            }
        } ?: run {
            // A null from withTimeoutOrNull means no listener fired within the timeout, and the
            // waiting coroutine is cancelled.
            logError(msg = "Google card scanner: timeout")
            false
        }

    /**
     * Only onSuccess is given, so errors and cancellations fall back to the empty defaults after
     * being logged.
     */
    fun launch(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) =
        runScan(onSuccess = { intent ->
            activityResultLauncher.launch(
                IntentSenderRequest.Builder(
                    pendingIntent = intent.paymentCardRecognitionPendingIntent,
                ).build(),
            )
        })

    companion object {
        private val timeout = 3.seconds
    }
}

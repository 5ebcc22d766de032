/*
 * Turns the Klarna checkout step into suspend calls that return a Result<PaymentMethod> from a UI
 * interaction. One path launches the Klarna activity through the host activity's result registry
 * and maps its result code. The other shows an email sheet in a Compose view and returns the
 * selection with the typed email. Both paths suspend on a cancellable continuation and check
 * isActive before resuming.
 */
package klarna.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.jalverex.fever.feature.checkout.klarna.presentation.exception.KlarnaException
import com.jalverex.fever.feature.checkout.klarna.ui.KlarnaActivity
import com.jalverex.fever.feature.checkout.payment.domain.exception.CancelledError
import payment.klarna.KlarnaData
import kotlinx.coroutines.suspendCancellableCoroutine
import app.payment.tokenization.PaymentMethod
import requiredemail.RequiredEmailSheet
import app.network.result.Result
import app.network.result.success
import app.payments.selection.PaymentSelection
import ui.theme.CalendarSurface
import kotlin.coroutines.resume

class KlarnaResolver {

    /**
     * Registers a one-shot launcher under a fixed key, starts the Klarna intent and suspends until
     * the registry callback hands back the result.
     */
    private suspend fun awaitActivityResult(fragment: Fragment, klarnaData: KlarnaData): ActivityResult =
        suspendCancellableCoroutine { continuation ->
            val activityResultContract = ActivityResultContracts.StartActivityForResult()
            val registry = fragment.requireActivity().activityResultRegistry
            val key = "klarna_resolver"
            // lateinit lets the callback unregister the same launcher that register returns.
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = registry.register(key, activityResultContract) { result ->
                launcher.unregister()
                // The isActive check skips resuming a continuation that was already cancelled.
                if (continuation.isActive) continuation.resume(result)
            }
            val intent = KlarnaActivity.createIntent(fragment, klarnaData)
            launcher.launch(intent)
            // Cancellation unregisters the launcher; a normal result unregisters it in the callback.
            continuation.invokeOnCancellation { launcher.unregister() }
        }

    suspend fun resolve(
        fragment: Fragment,
        klarnaPaymentMethod: PaymentSelection.Klarna,
        klarnaData: KlarnaData
    ): Result<PaymentMethod> {
        val result = awaitActivityResult(fragment, klarnaData)
        // RESULT_OK (-1) returns the selection unchanged. RESULT_CANCELED (0) becomes a cancelled
        // exception. Any other code, such as RESULT_FIRST_USER (1), is read as an error carrying
        // the intent's extras.
        return when {
            result.resultCode == Activity.RESULT_OK -> success(klarnaPaymentMethod)
            result.resultCode != Activity.RESULT_CANCELED ->
                toErrorResult(result.data?.extras)

            else -> Result.Error(exception = KlarnaException.KlarnaCancelledException())
        }
    }

    private fun toErrorResult(extras: Bundle?): Result<PaymentMethod> {
        // If the extras are missing or have no "error_code", the message is null and a general
        // error is still returned.
        val message = extras?.getString("error_code")
        return Result.Error(exception = KlarnaException.KlarnaGeneralException(message))
    }

    /**
     * Needs the fragment's view to exist and contain a ComposeView with this id. Otherwise it
     * resumes at once with a general error whose message is null.
     */
    suspend fun resolveInCompose(
        fragment: Fragment,
        klarnaPaymentMethod: PaymentSelection.Klarna,
        @IdRes composeViewId: Int
    ): Result<PaymentMethod> = suspendCancellableCoroutine { continuation ->
        fragment.view?.findViewById<ComposeView>(composeViewId)?.also { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Replaces the view's content with the sheet. The strategy above disposes the
            // composition when the view tree's lifecycle is destroyed.
            composeView.setContent {
                CalendarSurface {
                    RequiredEmailSheet(
                        KlarnaEmailSheetConfig(),
                        onSubmit = { typedEmail ->
                            // Clear the sheet before delivering the result
                            composeView.setContent { }
                            if (continuation.isActive) {
                                // copy keeps the other selection fields and sets only typedEmail.
                                continuation.resume(
                                    success(klarnaPaymentMethod.copy(typedEmail = typedEmail))
                                )
                            }
                        },
                        onCancel = {
                            composeView.setContent { }
                            if (continuation.isActive) {
                                // Cancelling here yields CancelledError, unlike the activity path,
                                // which yields KlarnaCancelledException.
                                continuation.resume(
                                    Result.Error(exception = CancelledError())
                                )
                            }
                        }
                    )
                }
            }
        } ?: continuation.resume(
            Result.Error(exception = KlarnaException.KlarnaGeneralException(null))
        )
    }

    companion object
}

package app.deeplink3

import app.context.showInfoDialog
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.network.exceptions.RestException
import com.jalverex.network.exceptions.UpdateRequiredException
import deeplink2.DeepLink2
import kotlinx.coroutines.launch

/**
 * Handles a REST error raised while processing a [DeepLink2.DorraLioWristbandAction].
 *
 * An [UpdateRequiredException] goes straight to the success callback. Any other error shows a
 * generic error dialog on the main activity, launched on [DeepLinkActionHandler.scope], and then
 * calls the success callback; when no main activity is available it falls back to [MainActivity]
 * with the handler's context.
 */
internal class RestErrorHandler(
    private val onSuccess: (DeepLink2) -> Unit,
    private val wristbandAction: DeepLink2.DorraLioWristbandAction,
    private val handler: DeepLinkActionHandler,
) : (RestException?) -> Unit {

    override fun invoke(exception: RestException?) {
        onRestError(exception)
    }

    fun onRestError(exception: RestException?) {
        // Update-required errors skip the dialog and report success right away, so the caller
        // treats the deep link as handled.
        if (exception is UpdateRequiredException) {
            onSuccess(wristbandAction)
        } else {
            handler.scope.launch {
                // The block runs only when a main activity is available; a null result means
                // neither the dialog nor onSuccess ran here.
                val activity = handler.runOnMainActivity {
                    it.showInfoDialog(arrayOf(
                        "title_data" to com.jalverex.fever.R.string.generic__error_title,
                        "description_data_resource" to com.jalverex.fever.R.string.generic__error__message,
                        "button_data" to com.jalverex.fever.R.string.common__ok
                    ))

                    // Success is reported after the dialog is shown, so the deep link counts as
                    // consumed even on error.
                    onSuccess(wristbandAction)
                }
                // With no main activity, the app is reopened from the handler's context instead,
                // and onSuccess is not called.
                if (activity == null) {
                    MainActivity.start(handler.context)
                }
            }
        }
    }
}

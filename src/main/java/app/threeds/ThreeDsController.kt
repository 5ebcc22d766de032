package app.threeds

import adapters.PaymentEventAdapter
import adapters.ResultCallbackAdapter
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import config.AccessLevelBuilder
import payment.model.AuthRequest
import payment.model.PaymentResult
import payment.model.PaymentResponse

/**
 * Entry point for 3DS flows.
 */
object ThreeDsController {

    /**
     * Optional hook that receives the dialog, the response and a close action. It is null until
     * set.
     */
    var handler: ((AlertDialog, PaymentResponse, (CloseAction) -> Unit) -> Unit)? = null

    /**
     * What to do when 3DS dialog closes.
     */
    enum class CloseAction {
        dismiss,
        backToCheckout,
    }

    /**
     * SDK environment for 3DS flows.
     */
    enum class Environment2 {
        STAGING,
        PROD,
    }

    /**
     * Start a 3DS authentication flow with event callback.
     *
     * @param activity The Android activity context
     * @param input The authentication request
     * @param theme Optional theme configuration
     * @param isFastFlowEnabled Whether fast flow is enabled
     * @param callback Callback to receive result events
     */
    fun start(
        activity: Activity,
        input: AuthRequest,
        theme: Map<String, Any?>? = null,
        isFastFlowEnabled: Boolean = true,
        callback: PaymentListener<PaymentResult>,
    ) {
        // Uses the fixed source value for direct SDK callers. Use startWithSource to give a
        // different source.
        startWithSource(activity, input, theme, isFastFlowEnabled, "ANDROID_MOBILE_SDK_DIRECT", callback)
    }

    /**
     * Start with a specific source.
     */
    fun startWithSource(
        activity: Activity,
        input: AuthRequest,
        theme: Map<String, Any?>?,
        isFastFlowEnabled: Boolean,
        source: String,
        callback: PaymentListener<PaymentResult>,
    ) {
        // The source is set and the analytics state reset before launch, so a new flow never sees
        // values left from an earlier one.
        AccessLevelBuilder.setSource(source)
        AnalyticsEvents.reset()
        AnalyticsEvents.launch(
            activity,
            input,
            theme,
            isFastFlowEnabled,
            true,
            true,
            PaymentEventAdapter(callback),
        )
    }

    /**
     * Start a 3DS authentication flow with a callback interface.
     */
    fun startWithResultCallback(
        activity: Activity,
        input: AuthRequest,
        source: String,
        callback: ThreeDsResultCallback,
    ) {
        AccessLevelBuilder.setSource(source)
        AnalyticsEvents.reset()
        // Uses the other launch entry point. Theme and fast-flow take the defaults of launchFlow
        // rather than the values start passes.
        AnalyticsEvents.launchFlow(
            activity,
            input,
            callback = ResultCallbackAdapter(callback),
        )
    }

    /**
     * Logging hook; produces no output while the debug flag is off.
     */
    fun log(message: String) {
        // The message is never used, and since the flag is always false nothing is logged, so the
        // MKMK log lines have no effect.
        ThreeDsFeatureFlags.isEnabled()
    }
}

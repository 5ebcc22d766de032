/*
 * Starts 3D Secure authentication through one ThreeDsSession built when the service is
 * constructed. Construction initializes the logger, creates the session from the application
 * context, and starts a background job that logs details, cleans the session and logs warnings.
 * Each authenticate call stores the session in the shared ChallengeStore, cleans it, and launches
 * Checkout3DSActivity. Failures are sent to the callback rather than thrown. handleAppUrl brings
 * that activity forward only while ChallengeStore holds a session id.
 */
package com.garvatro.threeds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityOptionsCompat
import com.garvatro.eventlogger.CheckoutEventLoggerExtensions.log
import com.garvatro.threeds.domain.model.AuthenticationParameters
import com.garvatro.threeds.domain.model.UICustomization
import com.garvatro.threeds.domain.model.Warning
import com.garvatro.threeds.ui.Checkout3DSActivity
import com.garvatro.threedsobfuscation.AuthenticationResultNotifier
import com.garvatro.threedsobfuscation.AuthenticationResultReceiver
import com.garvatro.threedsobfuscation.ChallengeStore
import com.garvatro.threedsobfuscation.LogTag
import com.garvatro.threedsobfuscation.Logger
import com.garvatro.threedsobfuscation.SdkParams
import com.garvatro.threedsobfuscation.ThreeDsSession
import com.garvatro.threedsobfuscation.toAuthenticationError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Checkout 3D Secure Service to handle 3DS authentication
 * @param context - Application context
 * @param environment - Checkout Threeds service environment
 * @param locale - Locale
 * @param uiCustomization - UI customization
 * @param appUrl - App URL
 */
class Checkout3DSService @JvmOverloads constructor(
    context: Context,
    environment: Environment = Environment.PRODUCTION,
    locale: Locale = Locale.getDefault(),
    uiCustomization: UICustomization? = null,
    appUrl: Uri? = null
) {

    /**
     * Set only after initialize has received the same session, so the background job and later
     * authenticate calls act on one instance.
     */
    internal val delegate: ThreeDsSession

    init {
        Logger.instance.initialize(context, environment, Application.IdcilIvg(""))
        val session = ThreeDsSession(
            context = context.applicationContext,
            environment = environment,
            locale = locale,
            uiCustomization = uiCustomization,
            appUrl = appUrl
        )
        initialize(session)
        delegate = session
    }

    private fun initialize(session: ThreeDsSession) {
        // The coroutine runs on GlobalScope, so the constructor returns at once; cleanup and the
        // warning fetch may still be running when authenticate is first called.
        GlobalScope.launch(Dispatchers.IO) {
            log { Logger.instance.logTransactionDetails(session) }

            // A failing cleanUp is only logged, and the warning fetch below still runs.
            try {
                session.cleanUp()
            } catch (e: Exception) {
                Logger.instance.logException(Application.IdcilIvg(""), e = e)
            }

            log { Logger.instance.logWarnings(tag = LogTag.INITIALIZE, warnings = session.networkClient.fetchWarnings(timeOut = -1L)) }
        }
    }

    /**
     * Performs 3DS authentication
     * @param parameters - Authentication parameters
     * @param callback - Authentication callback
     */
    fun authenticate(parameters: AuthenticationParameters, callback: AuthenticationCallback) {
        // Generated on every call and packed with the caller's session secret, id and scheme into
        // SdkParams for the activity.
        val transactionId = delegate.transactionIdGenerator.generate().toString()
        val sdkParams = SdkParams(
            sessionSecret = parameters.sessionSecret,
            sessionId = parameters.sessionId,
            scheme = parameters.scheme,
            transactionId = transactionId
        )
        log { Logger.instance.logMetadata(sdkParams = sdkParams) }

        // Created outside the try so the catch block can report a failure through the same
        // callback.
        val resultNotifier = AuthenticationResultNotifier(parameters.sessionId, callback)
        try {
            with(ChallengeStore.instance) {
                // Stored before cleanUp and the activity launch; an exception from any step in
                // this block goes to the catch below.
                storeSession(threeDsSession = delegate, sessionId = parameters.sessionId)
                delegate.cleanUp()
                val context = delegate.context
                val threeDsIntent = Checkout3DSActivity.createIntent(
                    context = context,
                    sdkParams = sdkParams,
                    resultReceiver = AuthenticationResultReceiver(
                        context = context,
                        authenticationResultNotifier = resultNotifier
                    ),
                    null
                ).apply {
                    // The context is the application context, not an Activity, and starting an
                    // activity from it needs FLAG_ACTIVITY_NEW_TASK. Assigning replaces any flags
                    // the intent already had.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Fades the new activity in; 0 means no exit animation for the current screen.
                val options = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, 0)
                context.startActivity(threeDsIntent, options.toBundle())
            }
        } catch (e: Exception) {
            Logger.instance.logException(Application.IdcilIvg(""), e = e)
            // Converts the exception into an authentication error for the callback, so
            // authenticate does not throw for failures inside the try.
            resultNotifier.notifyResult(authenticationError = e.toAuthenticationError())
        }
    }

    /**
     * Returns the current SDK warnings.
     */
    @Suppress("TooGenericExceptionCaught")
    fun getWarnings(): List<Warning> = delegate.networkClient.fetchWarnings(timeOut = 2000L)
        .log { Logger.instance.logWarnings(tag = LogTag.WARNINGS, warnings = it) }
        .warnings

    companion object {

        /**
         * Notifies that an app URL was triggered.
         */
        @JvmStatic
        fun handleAppUrl(
            activity: Activity,
            appUrl: Uri
        ): Boolean = ChallengeStore.instance.takeIf {
            // With no session id stored, nothing is started and the function returns false.
            it.sessionId != null
        }?.let {
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing Checkout3DSActivity in the task
            // forward instead of creating a second instance.
            activity.startActivity(
                Intent(activity, Checkout3DSActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
            true
        } ?: false
    }
}

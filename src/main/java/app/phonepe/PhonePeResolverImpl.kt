package app.phonepe

import androidx.activity.ComponentActivity
import app.phonepe.config.PhonePeConfiguration
import app.phonepe.launcher.PaymentAuthorizationLauncher
import checkout.authorization.PaymentAuthorizationResult as PhonePeResult
import logging.Logger

internal class PhonePeResolverImpl(
    private val phonePeConfiguration: PhonePeConfiguration,
    private val logger: Logger
) : PhonePeResolver {

    /**
     * Null until bindActivity is called and again after clear; resolveUrl depends on it.
     */
    private var paymentAuthorizationLauncher: PaymentAuthorizationLauncher? = null

    @Suppress("EmptyFunctionBlock")
    override fun clear() {
        // Drops the launcher so the bound activity is not held after clear.
        paymentAuthorizationLauncher = null
    }

    override fun bindActivity(activity: ComponentActivity) {
        // Registering again replaces the earlier launcher, so only the most recent activity is
        // used.
        paymentAuthorizationLauncher = PaymentAuthorizationLauncher.create(activity, phonePeConfiguration.launcherConfig)
    }

    override fun resolveUrl(url: String, callback: (PhonePeResult) -> Unit) {
        // Without a launcher the call is only logged and the callback never fires, so callers
        // waiting on it get no result.
        paymentAuthorizationLauncher?.launch(url, callback) ?: logger.log(
            message = "PhonePeResolver cannot resolve, paymentAuthorizationLauncher was not initialised"
        )
    }
}

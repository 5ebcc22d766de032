package app.phonepe

import androidx.activity.ComponentActivity
import app.phonepe.config.PhonePeConfiguration
import app.phonepe.launcher.PaymentAuthorizationLauncher
import app.phonepe.model.PhonePeResult
import logging.Logger

internal class PhonePeResolverImpl(
    private val phonePeConfiguration: PhonePeConfiguration,
    private val logger: Logger
) : PhonePeResolver {

    /**
     * Null until register is called and again after reset; resolveUrl depends on it.
     */
    private var paymentAuthorizationLauncher: PaymentAuthorizationLauncher? = null

    @Suppress("EmptyFunctionBlock")
    override fun reset() {
        // Drops the launcher so the registered activity is not held after reset.
        paymentAuthorizationLauncher = null
    }

    override fun register(activity: ComponentActivity) {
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

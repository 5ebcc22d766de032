/*
 * Runs an authorization flow for a URL and converts its result into a PayUPurchaseState.
 * bindActivity must come before resolvePayment, because it creates the launcher from the activity
 * and the configured environment; clear drops the launcher. Without a launcher, resolvePayment
 * only logs and the callback is never called. A successful authorization counts as booked only if
 * the configuration accepts its check-book response. Only in that case is the card brand recorded
 * for tracking.
 */
package app.payu

import androidx.activity.ComponentActivity
import app.payment.tokenization.PaymentMethod
import authorization.PaymentAuthorizationLauncher
import api.ApiClient
import app.payment.tokenization.CardEvent
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUError as PayUPurchaseState
import logging.Logger
import outcome.AuthorizationResult
import payment.tracking.PaymentEventListener

public class PayUResolverImpl(
    private val payUConfiguration: ApiClient,
    private val logger: Logger,
    private val checkoutTrackingManager: PaymentEventListener,
) : PayUResolver {

    /**
     * Non-null only between bindActivity and clear.
     */
    private var launcher: PaymentAuthorizationLauncher? = null

    override fun bindActivity(activity: ComponentActivity) {
        launcher = PaymentAuthorizationLauncher.create(
            activity = activity,
            environment = payUConfiguration.environment(),
        )
    }

    override fun resolvePayment(
        paymentMethod: PaymentMethod,
        url: String,
        callback: (PayUPurchaseState) -> Unit,
    ) {
        launcher?.launch(url) { results ->
            handleResult(
                paymentMethod = paymentMethod,
                result = results,
                callback = callback,
            )
        } ?: logger.log(
            message = "PayUResolver cannot resolve, paymentAuthorizationLauncher was not initialised",
        )
    }

    /**
     * After clear, resolvePayment takes the log branch until bindActivity runs again.
     */
    override fun clear() {
        launcher = null
    }

    private fun handleResult(
        paymentMethod: PaymentMethod,
        result: AuthorizationResult,
        callback: (PayUPurchaseState) -> Unit,
    ) {
        val state = when (result) {
            is AuthorizationResult.Failure -> {
                when (result) {
                    // A user cancel maps to Cancelled rather than a failed purchase. An error
                    // becomes PurchaseFailed with the payment method and null for the second
                    // argument.
                    AuthorizationResult.Failure.Cancelled -> PayUPurchaseState.Cancelled
                    is AuthorizationResult.Failure.Error -> PayUPurchaseState.PurchaseFailed(paymentMethod, null)
                }
            }

            is AuthorizationResult.Success -> paymentMethod.toPurchaseState(result)
        }

        callback(state)
    }

    private fun PaymentMethod.toPurchaseState(
        result: AuthorizationResult.Success,
    ): PayUPurchaseState = if (payUConfiguration.isCheckBookSuccess(result.checkBookResponse)) {
        // Only a CardEvent has brandConfig. For any other PaymentMethod the `as?` cast gives null,
        // and null is what setCardBrand receives.
        checkoutTrackingManager.setCardBrand(cardBrand = (this as? CardEvent)?.brandConfig)
        PayUPurchaseState.BookResult
    } else {
        // A success whose check-book response is rejected becomes AuthorizationFailed. This is
        // distinct from PurchaseFailed, which is used for launcher errors.
        PayUPurchaseState.AuthorizationFailed
    }
}

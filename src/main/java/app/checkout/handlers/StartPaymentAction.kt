package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import payment.model.CheckoutTransaction

/**
 * Forwards a confirmed stored payment option action to the activity's view model, passing the
 * token, the transaction and the activity.
 */
class StartPaymentAction(val activity: CheckoutActivity, val sessionToken: String, val payload: CheckoutTransaction) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onUpoActionConfirmed(sessionToken, payload, activity)
    }
}

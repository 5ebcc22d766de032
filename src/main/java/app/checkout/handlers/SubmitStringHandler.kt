package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import payment.model.CheckoutTransaction

/**
 * Sends a submitted string to the view model. Null goes to submitWithoutValue, which receives no
 * activity. Any non-null value, even an empty one, goes to submitValue.
 */
class SubmitStringHandler(val activity: CheckoutActivity, val paymentData: CheckoutTransaction) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value == null) {
            activity.viewModel.submitWithoutValue(paymentData)
        } else {
            activity.viewModel.submitValue(activity, paymentData, value)
        }
    }
}

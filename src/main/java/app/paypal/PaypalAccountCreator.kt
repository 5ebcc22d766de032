/*
 * Contract for adding a PayPal account for a cart and currency, returning the new payment method
 * as a Result.
 */
package app.paypal

import androidx.fragment.app.FragmentActivity
import app.network.result.Result
import app.payment.tokenization.PaymentMethod

interface PaypalAccountCreator {

    suspend fun addPaypalAccount(
        activity: FragmentActivity,
        cartId: String,
        currency: String,
        isInvisibleCaptchaRequired: Boolean,
    ): Result<PaymentMethod>
}

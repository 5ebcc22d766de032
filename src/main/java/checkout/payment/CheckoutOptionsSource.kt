/*
 * Declares the async lookup of checkout options for a cart, in a currency and plan country,
 * returned inside the app's result wrapper.
 */
package checkout.payment

import app.network.result.Result as ResultWrapper
import app.payment.tokenization.PaymentMethod as PaymentMethodItem
import app.payment.tokenization.AvailablePaymentMethodsInfo as PaymentMethodsInfo
import checkout2.PaymentMethod2 as PaymentMethodType

interface CheckoutOptionsSource {
    /**
     * The triple holds the last payment method (or null), the method items (each of which may be
     * null), and the method types.
     */
    suspend fun fetchCheckoutOptions(
        cartId: String,
        currency: String,
        planCountry: String,
    ): ResultWrapper<Triple<PaymentMethodsInfo.LastPaymentMethod?, List<PaymentMethodItem?>, List<PaymentMethodType>>>
}

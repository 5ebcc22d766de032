/*
 * Declares the contract for fetching the card payment methods available in a currency.
 */
package payu

import payu.PayUPaymentMethod as PaymentMethod2
import app.network.result.Result

interface PaymentMethodsProvider {
    suspend operator fun invoke(currency: String): Result<List<PaymentMethod2.Card>>
}

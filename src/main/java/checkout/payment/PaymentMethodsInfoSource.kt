/*
 * Declares an async lookup that returns a cart's payment method descriptors for a country, wrapped
 * in the app's result type.
 */
package checkout.payment

import app.network.result.Result as ResultWrapper
import app.payment.tokenization.GatewayGroup as PaymentMethodDescriptor

interface PaymentMethodsInfoSource {
    suspend fun fetchAvailableMethods(cartId: String, country: String): ResultWrapper<List<PaymentMethodDescriptor>>
}

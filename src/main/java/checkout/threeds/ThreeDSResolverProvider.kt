/*
 * Contract for picking the payment authorizer that handles a given payment method.
 */
package checkout.threeds

import app.payment.auth.PaymentAuthorizer
import app.payment.tokenization.PaymentMethod

interface ThreeDSResolverProvider {
    fun getResolver(paymentMethod: PaymentMethod): PaymentAuthorizer
}

/*
 * Contract for looking up a payment method type's configuration, typed as Any.
 */
package app.payment3

import checkout2.PaymentMethod2 as PaymentMethodType

interface FetchPaymentMethodConfigUseCase {
    fun fetchPaymentMethodConfig(paymentMethodType: PaymentMethodType): Any
}

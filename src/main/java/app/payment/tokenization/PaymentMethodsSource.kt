/*
 * Exposes a nullable list of PaymentAction values, which the checks in PaymentMethodsUtils read.
 */
package app.payment.tokenization

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction

interface PaymentMethodsSource {
    val paymentMethods: List<PaymentAction>?
}

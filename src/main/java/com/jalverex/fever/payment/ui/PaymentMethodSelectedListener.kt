/*
 * Forwards a payment method chosen in the change-payment screen to the fragment's view model
 * through refreshPaymentMethod.
 */
package com.jalverex.fever.payment.ui

import app.payment.tokenization.PaymentMethod

internal class PaymentMethodSelectedListener(private val fragment: SummaryFragment) : (PaymentMethod) -> Unit {
    override fun invoke(paymentMethod: PaymentMethod) {
        fragment.viewModel.refreshPaymentMethod(paymentMethod)
    }
}

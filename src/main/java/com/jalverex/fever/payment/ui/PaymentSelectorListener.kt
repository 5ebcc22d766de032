package com.jalverex.fever.payment.ui

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentMethod

internal class PaymentSelectorListener(private val fragment: SummaryFragment) : (PaymentMethod) -> Unit {
    /**
     * Forwards the chosen method to the view model for a refresh.
     */
    override fun invoke(paymentMethod: PaymentMethod) {
        fragment.viewModel.refreshPaymentMethod(paymentMethod)
    }
}

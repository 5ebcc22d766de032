/*
 * No-argument callback that asks the fragment's view model to showPaymentOptions.
 */
package com.jalverex.fever.payment.ui

internal class PaymentRefreshAction(private val fragment: SummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.showPaymentOptions()
    }
}

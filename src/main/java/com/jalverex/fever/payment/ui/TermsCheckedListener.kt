/*
 * Passes the accepted flag from the purchase terms straight to the view model's setLoyaltyEnabled.
 */
package com.jalverex.fever.payment.ui

internal class TermsCheckedListener(private val viewModel: PaymentViewModel) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        viewModel.setLoyaltyEnabled(accepted)
    }
}

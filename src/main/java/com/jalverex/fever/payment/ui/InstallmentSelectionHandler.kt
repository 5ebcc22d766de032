/*
 * Forwards a chosen installment plan, or null, unchanged to the view model's
 * onListaPlanItemConfigured.
 */
package com.jalverex.fever.payment.ui

import app.payment.tokenization.InstallmentPlan

internal class InstallmentSelectionHandler(private val viewModel: PaymentViewModel) : (InstallmentPlan?) -> Unit {
    override fun invoke(installmentPlan: InstallmentPlan?) {
        viewModel.onListaPlanItemConfigured(installmentPlan)
    }
}

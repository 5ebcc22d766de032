/*
 * Composable content that renders the payment method selector with the fragment's presenter,
 * wiring help to refreshContent, refresh to showPaymentOptions and a chosen method to
 * refreshPaymentMethod.
 */
package com.jalverex.fever.payment.ui

import androidx.compose.runtime.Composable
import app.payment.select.PaymentMethodSelectorView as ChangePaymentMethodScreen

internal class ChangePaymentMethodContent(private val fragment: SummaryFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChangePaymentMethodScreen(fragment.paymentMethodPresenter, PaymentHelpAction(fragment),
            PaymentRefreshAction(fragment), PaymentMethodSelectedListener(
                fragment))
    }
}

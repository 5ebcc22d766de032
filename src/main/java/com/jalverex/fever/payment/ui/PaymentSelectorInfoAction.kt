/*
 * Info callback for the selector sheet that triggers the fragment's refreshContent.
 */
package com.jalverex.fever.payment.ui

internal class PaymentSelectorInfoAction(private val fragment: SummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshContent()
    }
}

/*
 * No-argument callback that makes the fragment run refreshContent when invoked.
 */
package com.jalverex.fever.payment.ui

internal class PaymentHelpAction(private val fragment: SummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshContent()
    }
}

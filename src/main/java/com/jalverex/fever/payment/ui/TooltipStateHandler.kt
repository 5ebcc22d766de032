/*
 * Passes each PaymentVisibility value it receives to the fragment's handleNavigation.
 */
package com.jalverex.fever.payment.ui

internal class TooltipStateHandler(private val fragment: SummaryFragment) : (PaymentVisibility) -> Unit {
    override fun invoke(visibility: PaymentVisibility) {
        fragment.handleNavigation(visibility)
    }
}

/*
 * Lets price state updates travel as a plain function value, and passes each one unchanged to the
 * fragment on the caller's thread.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.renderBreakdown.
internal class ManagePriceDataRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.PriceState) -> Unit {

    override fun invoke(state: SummaryHeaderViewModel.PriceState) {
        fragment.renderBreakdown(state)
    }
}

/*
 * Lets tooltip state updates travel as a plain function value, and passes each one unchanged to
 * the fragment on the caller's thread.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.renderApplyState.
internal class ManageTooltipStateRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.TooltipState) -> Unit {

    override fun invoke(state: SummaryHeaderViewModel.TooltipState) {
        fragment.renderApplyState(state)
    }
}

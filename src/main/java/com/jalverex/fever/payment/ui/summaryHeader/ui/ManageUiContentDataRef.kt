/*
 * Lets summary content updates travel as a plain function value, and passes each one unchanged to
 * the fragment on the caller's thread.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.renderSummaryState.
internal class ManageUiContentDataRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.SummaryContentState) -> Unit {

    override fun invoke(state: SummaryHeaderViewModel.SummaryContentState) {
        fragment.renderSummaryState(state)
    }
}

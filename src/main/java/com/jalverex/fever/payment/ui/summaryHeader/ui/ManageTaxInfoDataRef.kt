/*
 * Lets tax info updates travel as a plain function value, and passes each one unchanged to the
 * fragment on the caller's thread.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.renderTaxState.
internal class ManageTaxInfoDataRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.TaxInfoState) -> Unit {

    override fun invoke(state: SummaryHeaderViewModel.TaxInfoState) {
        fragment.renderTaxState(state)
    }
}

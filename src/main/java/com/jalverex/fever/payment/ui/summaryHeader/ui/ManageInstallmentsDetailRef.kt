/*
 * Lets installments state updates travel as a plain function value, and passes each one unchanged
 * to the fragment on the caller's thread.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.renderInstallmentsDetail.
internal class ManageInstallmentsDetailRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.InstallmentsState) -> Unit {

    override fun invoke(state: SummaryHeaderViewModel.InstallmentsState) {
        fragment.renderInstallmentsDetail(state)
    }
}

/*
 * Lets voucher state updates travel as a plain function value, and passes each one unchanged to
 * the fragment on the caller's thread.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import com.jalverex.fever.payment.ui.SummaryState

// Bound reference to SummaryHeaderFragment.renderVoucherState.
internal class ManageVoucherDataRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryState.VoucherState) -> Unit {

    override fun invoke(voucher: SummaryState.VoucherState) {
        fragment.renderVoucherState(voucher)
    }
}

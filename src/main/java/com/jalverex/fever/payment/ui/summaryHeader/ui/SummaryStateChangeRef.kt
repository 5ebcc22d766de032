/*
 * Turns the view model into a (SummaryState) -> Unit callback, so whatever emits summary states
 * pushes each one straight into it.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import com.jalverex.fever.payment.ui.SummaryState
import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

// Bound reference to SummaryHeaderViewModel.onSummaryStateChanged.
internal class SummaryStateChangeRef(
    private val viewModel: SummaryHeaderViewModel
) : (SummaryState) -> Unit {

    override fun invoke(state: SummaryState) {
        viewModel.onSummaryStateChanged(state)
    }
}

package com.jalverex.fever.payment.ui.summaryHeader.ui

import com.jalverex.fever.payment.ui.summaryHeader.presentation.SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.manageTooltipState.
internal class ManageTooltipStateRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.LoyaltyTooltipState) -> Unit {

    /**
     * Forwards each loyalty tooltip state to the fragment, which decides whether to show or hide
     * it.
     */
    override fun invoke(state: SummaryHeaderViewModel.LoyaltyTooltipState) {
        fragment.manageTooltipState(state)
    }
}

package com.jalverex.fever.payment.ui.summaryHeader.ui

import com.jalverex.fever.payment.ui.summaryHeader.presentation.SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.managePriceBreakDownBannerState.
internal class ManagePriceBreakdownBannerRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.BottomPriceBreakdownBannerState) -> Unit {

    /**
     * Forwards the bottom banner state to the fragment, including states that hide the banner,
     * unchanged.
     */
    override fun invoke(state: SummaryHeaderViewModel.BottomPriceBreakdownBannerState) {
        fragment.managePriceBreakDownBannerState(state)
    }
}

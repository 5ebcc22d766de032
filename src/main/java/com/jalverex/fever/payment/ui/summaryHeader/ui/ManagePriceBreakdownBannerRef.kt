/*
 * Lets banner state updates travel as a plain function value, and passes each one unchanged to the
 * fragment on the caller's thread.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.renderPriceDetailsBanner.
internal class ManagePriceBreakdownBannerRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.BannerState) -> Unit {

    override fun invoke(state: SummaryHeaderViewModel.BannerState) {
        fragment.renderPriceDetailsBanner(state)
    }
}

package com.jalverex.fever.payment.ui.summaryHeader.ui

import com.jalverex.fever.payment.ui.summaryHeader.presentation.SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.manageTaxInfoData.
internal class ManageTaxInfoDataRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.TaxInfoState) -> Unit {

    /**
     * Forwards tax info state to the fragment; all handling of each state lives there.
     */
    override fun invoke(state: SummaryHeaderViewModel.TaxInfoState) {
        fragment.manageTaxInfoData(state)
    }
}

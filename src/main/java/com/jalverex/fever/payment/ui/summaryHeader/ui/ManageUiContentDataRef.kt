package com.jalverex.fever.payment.ui.summaryHeader.ui

import com.jalverex.fever.payment.ui.summaryHeader.presentation.SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.manageUIContentData.
internal class ManageUiContentDataRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.UIContentState) -> Unit {

    /**
     * Forwards every UI content state to the fragment unchanged; the fragment must outlive any
     * observer holding this.
     */
    override fun invoke(state: SummaryHeaderViewModel.UIContentState) {
        fragment.manageUIContentData(state)
    }
}

package com.jalverex.fever.payment.ui.summaryHeader.ui

import com.jalverex.fever.payment.ui.summaryHeader.presentation.SummaryHeaderViewModel

// Bound reference to SummaryHeaderFragment.manageInstallmentsDetailState.
internal class ManageInstallmentsDetailRef(
    private val fragment: SummaryHeaderFragment
) : (SummaryHeaderViewModel.InstallmentsDetailState) -> Unit {

    /**
     * Forwards installments detail state to the fragment, which decides what each state shows.
     */
    override fun invoke(state: SummaryHeaderViewModel.InstallmentsDetailState) {
        fragment.manageInstallmentsDetailState(state)
    }
}

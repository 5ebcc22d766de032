package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.compose.runtime.Composable
import com.jalverex.fever.payment.ui.summaryHeader.presentation.SummaryHeaderViewModel
import installments.InstallmentsDetail
import ui.theme.CalendarSurface

internal class InstallmentsDetailSection(
    private val state: SummaryHeaderViewModel.InstallmentsDetailState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Throws ClassCastException unless the state is ShownInstallments, so only build this for
        // that state.
        CalendarSurface {
            InstallmentsDetail(
                (state as SummaryHeaderViewModel.InstallmentsDetailState.ShownInstallments).installmentsDetailResources
            )
        }
    }
}

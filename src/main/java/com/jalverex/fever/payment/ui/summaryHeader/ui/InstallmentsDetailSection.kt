/*
 * Shows the installments detail for a checkout summary as a composable lambda, drawn inside a
 * CalendarSurface.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.compose.runtime.Composable
import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel
import installments.InstallmentsDetail
import ui.theme.CalendarSurface

internal class InstallmentsDetailSection(
    private val state: SummaryHeaderViewModel.InstallmentsState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CalendarSurface {
            // The cast throws unless the state is Show, so build this section only for a shown
            // installments state.
            InstallmentsDetail(
                (state as SummaryHeaderViewModel.InstallmentsState.Show).installmentsDetailResources
            )
        }
    }
}

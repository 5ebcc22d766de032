/*
 * Shows the fee summary for the selector fragment by observing three LiveData values of its view
 * model during composition. It passes the extracted fees and the availability flag to FeeSummary,
 * and each change in those LiveData values recomposes this content.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.support.orFalse
import app.booking.selection.TicketFeeState
import app.booking.selection.TransactionFeeState
import planview.compose.SingleSessionFeesItem as FeeSummary

/**
 * Content of [SingleSessionSelectorFragment] that shows the ticket and transaction fees.
 */
internal class SelectorContentComposable(val fragment: SingleSessionSelectorFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only a Show state yields a fee, and any other state, including null before the first
        // emission, gives null.
        val ticketFee =
            when (val ticketFeeState = fragment.viewModel.priceFrom.observeAsState().value) {
                is TicketFeeState.Show -> ticketFeeState.feePerTicket
                else -> null
            }
        // priceTo carries a TransactionFeeState and is read the same way as priceFrom above.
        val transactionFee =
            when (val transactionFeeState = fragment.viewModel.priceTo.observeAsState().value) {
                is TransactionFeeState.Show -> transactionFeeState.feePerTransaction
                else -> null
            }
        FeeSummary(
            ticketFee,
            transactionFee,
            fragment.viewModel.sessionAvailable.observeAsState().value.orFalse(),
        )
    }
}

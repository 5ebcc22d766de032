/*
 * Builds the summary view model from the fragment's bookingInfo whenever the provider needs a new
 * instance.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel

class SummaryViewModelFactory(
    private val fragment: SummaryHeaderFragment
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(
        modelClass: Class<U>
    ): U {
        // modelClass is ignored and bookingInfo is read at this moment, so the fragment must
        // already hold it when the view model is first requested.
        return SummaryHeaderViewModel(
            fragment.bookingInfo
        ) as U
    }
}

/*
 * Provider factory that builds the detail view model from the fragment's ticketId.
 */
package com.jalverex.fever.home.profile.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel

class ViewModelFactory(
    private val fragment: TicketDetailFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a TicketDetailViewModel, so the cast holds only
        // when that class is requested.
        @Suppress("UNCHECKED_CAST")
        return TicketDetailViewModel(fragment.ticketId) as T
    }
}

/*
 * Gives ViewModelProvider a TicketDetailUserInfoViewModel built with its no-argument constructor.
 */
package com.jalverex.fever.home.profile.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ticket.detail.TicketDetailViewModel as TicketDetailUserInfoViewModel

/**
 * Factory for creating TicketDetailUserInfoViewModel instances with their default dependencies.
 */
class WeltaNiaViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is not read, so this factory must only be asked for that view model type; the
     * cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TicketDetailUserInfoViewModel() as T
}

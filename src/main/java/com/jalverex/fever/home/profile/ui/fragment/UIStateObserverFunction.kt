/*
 * Callback that passes each view state it receives to the fragment's handleViewState and holds no
 * state of its own.
 */
package com.jalverex.fever.home.profile.ui.fragment

import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel

internal class UIStateObserverFunction(
    private val receiver: TicketDetailFragment
) : (TicketDetailViewModel.ViewState) -> Unit {
    override fun invoke(state: TicketDetailViewModel.ViewState) {
        receiver.handleViewState(state)
    }
}

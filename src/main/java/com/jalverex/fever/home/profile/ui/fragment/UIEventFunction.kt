package com.jalverex.fever.home.profile.ui.fragment

import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel

internal class UIEventFunction(
    private val receiver: TicketDetailFragment
) : (TicketDetailViewModel.TicketDetailEvent) -> Unit {
    /**
     * Forwards each event to the fragment unchanged.
     */
    override fun invoke(event: TicketDetailViewModel.TicketDetailEvent) {
        receiver.manageUIEvent(event)
    }
}

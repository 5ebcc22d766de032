/*
 * Callback that passes each UI event it receives straight to the fragment's handleUiState and
 * holds no state itself.
 */
package com.jalverex.fever.home.profile.ui.fragment

import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel

internal class UIEventFunction(
    private val receiver: TicketDetailFragment
) : (TicketDetailViewModel.UiEvent) -> Unit {
    override fun invoke(event: TicketDetailViewModel.UiEvent) {
        receiver.handleUiState(event)
    }
}

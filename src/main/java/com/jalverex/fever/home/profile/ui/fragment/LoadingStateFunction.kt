/*
 * Callback that passes each loading state it receives to the fragment's handleLoadingState and
 * holds no state of its own.
 */
package com.jalverex.fever.home.profile.ui.fragment

import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel

internal class LoadingStateFunction(
    private val receiver: TicketDetailFragment
) : (TicketDetailViewModel.LoadingState) -> Unit {
    override fun invoke(state: TicketDetailViewModel.LoadingState) {
        receiver.handleLoadingState(state)
    }
}

/*
 * Callback that passes each price state it receives to the fragment's updatePriceVisibility and
 * keeps no state of its own.
 */
package com.jalverex.fever.home.profile.ui.fragment

import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel

internal class OrderDetailButtonFunction(
    private val receiver: TicketDetailFragment
) : (TicketDetailViewModel.PriceState) -> Unit {
    override fun invoke(state: TicketDetailViewModel.PriceState) {
        receiver.updatePriceVisibility(state)
    }
}

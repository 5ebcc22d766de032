/*
 * Each invocation asks the fragment's view model to drop the release condition through
 * dismissReleaseCondition.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import com.jalverex.fever.home.profile.ui.fragment.TicketDetailFragment

class DismissAction(private val fragment: TicketDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.dismissReleaseCondition()
    }
}

/*
 * The innermost layer of the release condition UI. It passes the Visible condition's content, plan
 * title and info items to ReleaseConditionView.Content, with null as the third argument and a
 * DismissAction on the fragment as the callback. The first argument is never used, and changed
 * only reaches n_2.W.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import a0.k_2
import a0.n_2

import releasecondition.ReleaseConditionView

import v.e_2

class ReleaseConditionContent(
    private val state: TicketDetailViewModel.ReleaseConditionState,
    private val fragment: TicketDetailFragment
) : (e_2, k_2, Int) -> Unit {

    override fun invoke(animatedVisibilityScope: e_2, composer: k_2, changed: Int) {
        if (n_2.O()) {
            n_2.W(
                1578318438,
                changed,
                -1,
                "com.jalverex.fever.feature.ticket.detail.ui.TicketDetailFragment.manageReleaseCondition.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TicketDetailFragment.kt:776)"
            )
        }
        // The state must be Visible when this runs; any other subtype throws ClassCastException
        // here.
        val visible = state as TicketDetailViewModel.ReleaseConditionState.Visible
        ReleaseConditionView.Content(
            visible.condition.content,
            visible.condition.planTitle,
            null,
            visible.condition.infoItems,
            DismissAction(fragment),
            composer,
            0,
            4
        )
        if (n_2.O()) {
            n_2.V()
        }
    }
}

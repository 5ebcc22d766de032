/*
 * Binds managePlanState to a given fragment as a (PlanState) -> Unit callback, which is the form
 * StateObserverDelegate can wrap.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TicketDetailUserInfoFragment.managePlanState.
internal class PlanStateFunction(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        TicketDetailUserInfoFragment::class.java,
        "managePlanState",
        "managePlanState(Lcom/jalverex/fever/feature/ticket/detail/ui/userinfo/TicketDetailUserInfoViewModel\$PlanState;)V",
        0,
    ),
    (TicketDetailUserInfoViewModel.PlanState) -> Unit {
    /**
     * A receiver that is not a TicketDetailUserInfoFragment makes this cast fail on the first
     * PlanState, not at construction.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.PlanState) {
        (receiver as TicketDetailUserInfoFragment).managePlanState(p0)
    }
}

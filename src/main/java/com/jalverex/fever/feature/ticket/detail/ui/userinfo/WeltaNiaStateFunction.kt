package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TicketDetailUserInfoFragment.manageWeltaNiaState.
internal class WeltaNiaStateFunction(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        TicketDetailUserInfoFragment::class.java,
        "manageWeltaNiaState",
        "manageWeltaNiaState(Lcom/jalverex/fever/feature/ticket/detail/ui/userinfo/TicketDetailUserInfoViewModel\$WeltaNiaState;)V",
        0,
    ),
    (TicketDetailUserInfoViewModel.WeltaNiaState) -> Unit {
    /**
     * Forwards each WeltaNiaState to the bound fragment; a receiver that is null or not a
     * TicketDetailUserInfoFragment makes this cast throw ClassCastException.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.WeltaNiaState) {
        (receiver as TicketDetailUserInfoFragment).manageWeltaNiaState(p0)
    }
}

package com.jalverex.fever.home.profile.ui.fragment

import kotlin.jvm.internal.FunctionReferenceImpl
import viewmodel.TicketDetailUserInfoViewModel

/**
 * Bound reference to TicketDetailUserInfoFragment.manageWeltaNiaState.
 */
internal class WeltaNiaStateFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    TicketDetailUserInfoFragment::class.java,
    "manageWeltaNiaState",
    "manageWeltaNiaState(Lcom/jalverex/fever/home/profile/ui/viewmodel/TicketDetailUserInfoViewModel\$WeltaNiaState;)V",
    0
), Function1<TicketDetailUserInfoViewModel.WeltaNiaState, Unit> {

    /**
     * The receiver is cast on every call, so a receiver that is not a TicketDetailUserInfoFragment
     * throws ClassCastException here rather than at construction.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.WeltaNiaState) {
        (receiver as TicketDetailUserInfoFragment).manageWeltaNiaState(p0)
    }
}

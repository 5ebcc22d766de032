/*
 * Wraps a receiver as a one-argument function that forwards each SeatingSummaryState to the
 * receiver's manageSeatingSummaryState, with the name and signature strings that
 * FunctionReferenceImpl keeps to describe that method.
 */
package com.jalverex.fever.home.profile.ui.fragment

import kotlin.jvm.internal.FunctionReferenceImpl
import viewmodel.TicketDetailUserInfoViewModel

/**
 * Bound reference to TicketDetailUserInfoFragment.manageSeatingSummaryState.
 */
internal class SeatingSummaryStateFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    TicketDetailUserInfoFragment::class.java,
    "manageSeatingSummaryState",
    "manageSeatingSummaryState(Lcom/jalverex/fever/home/profile/ui/viewmodel/TicketDetailUserInfoViewModel\$SeatingSummaryState;)V",
    0
), Function1<TicketDetailUserInfoViewModel.SeatingSummaryState, Unit> {

    /**
     * Fails with a cast error unless the constructor's receiver is a TicketDetailUserInfoFragment;
     * the arity of 1 above matches this single parameter.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.SeatingSummaryState) {
        (receiver as TicketDetailUserInfoFragment).manageSeatingSummaryState(p0)
    }
}

/*
 * Holds a fragment and forwards SeatingSummaryState values to its manageSeatingSummaryState; the
 * name and descriptor strings describe that target method.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TicketDetailUserInfoFragment.manageSeatingSummaryState.
internal class SeatingSummaryStateFunction(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        TicketDetailUserInfoFragment::class.java,
        "manageSeatingSummaryState",
        "manageSeatingSummaryState(Lcom/jalverex/fever/feature/ticket/detail/ui/userinfo/TicketDetailUserInfoViewModel\$SeatingSummaryState;)V",
        0,
    ),
    (TicketDetailUserInfoViewModel.SeatingSummaryState) -> Unit {
    /**
     * The receiver is cast on each invocation, so a wrong constructor argument shows up only when
     * the first SeatingSummaryState arrives.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.SeatingSummaryState) {
        (receiver as TicketDetailUserInfoFragment).manageSeatingSummaryState(p0)
    }
}

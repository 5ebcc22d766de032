/*
 * Turns manageDateState into a (DateState) -> Unit value; arity 1 and the descriptor string match
 * its single DateState parameter and void return.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TicketDetailUserInfoFragment.manageDateState.
internal class DateStateFunction(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        TicketDetailUserInfoFragment::class.java,
        "manageDateState",
        "manageDateState(Lcom/jalverex/fever/feature/ticket/detail/ui/userinfo/TicketDetailUserInfoViewModel\$DateState;)V",
        0,
    ),
    (TicketDetailUserInfoViewModel.DateState) -> Unit {
    /**
     * Each DateState goes straight to the fragment, with no filtering on the way.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.DateState) {
        (receiver as TicketDetailUserInfoFragment).manageDateState(p0)
    }
}

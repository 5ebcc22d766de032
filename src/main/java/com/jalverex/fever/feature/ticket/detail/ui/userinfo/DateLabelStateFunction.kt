/*
 * Adapts manageDateLabelState to a (DateLabelState) -> Unit value, with the fragment fixed as the
 * receiver when the object is constructed.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TicketDetailUserInfoFragment.manageDateLabelState.
internal class DateLabelStateFunction(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        TicketDetailUserInfoFragment::class.java,
        "manageDateLabelState",
        "manageDateLabelState(Lcom/jalverex/fever/feature/ticket/detail/ui/userinfo/TicketDetailUserInfoViewModel\$DateLabelState;)V",
        0,
    ),
    (TicketDetailUserInfoViewModel.DateLabelState) -> Unit {
    /**
     * The stored receiver is cast on every call, so a constructor argument that is not a
     * TicketDetailUserInfoFragment fails only here.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.DateLabelState) {
        (receiver as TicketDetailUserInfoFragment).manageDateLabelState(p0)
    }
}

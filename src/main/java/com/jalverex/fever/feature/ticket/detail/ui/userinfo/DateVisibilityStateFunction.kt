/*
 * Exposes manageDateVisibilityState as a function value bound to one fragment; function references
 * compare by bound receiver and method, so StateObserverDelegate wrappers of two such objects for
 * the same fragment are equal.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to TicketDetailUserInfoFragment.manageDateVisibilityState.
internal class DateVisibilityStateFunction(fragment: Any?) :
    FunctionReferenceImpl(
        1,
        fragment,
        TicketDetailUserInfoFragment::class.java,
        "manageDateVisibilityState",
        "manageDateVisibilityState(Lcom/jalverex/fever/feature/ticket/detail/ui/userinfo/TicketDetailUserInfoViewModel\$DateVisibilityState;)V",
        0,
    ),
    (TicketDetailUserInfoViewModel.DateVisibilityState) -> Unit {
    /**
     * The cast is checked on each call because the constructor accepts Any?.
     */
    override fun invoke(p0: TicketDetailUserInfoViewModel.DateVisibilityState) {
        (receiver as TicketDetailUserInfoFragment).manageDateVisibilityState(p0)
    }
}

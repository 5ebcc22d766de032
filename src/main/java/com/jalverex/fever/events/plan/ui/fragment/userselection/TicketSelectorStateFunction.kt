/*
 * Binds manageTicketSelectorState of a SingleSessionSelectorFragment as a one-argument function.
 * Invoke passes each TicketSelectorState to handleTicketSelectorState, which casts the receiver to
 * the fragment and calls that method.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import app.booking.selection.TicketSelectorState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A [Function1] that represents the manageTicketSelectorState method of [SingleSessionSelectorFragment]
 */
internal class TicketSelectorStateFunction(receiver: Any) :
    FunctionReferenceImpl(1, receiver, SingleSessionSelectorFragment::class.java,
        "manageTicketSelectorState", "manageTicketSelectorState(Lapp/booking/selection/TicketSelectorState;)V", 0)
, Function1<TicketSelectorState, Unit> {
    override fun invoke(p1: TicketSelectorState) {
        handleTicketSelectorState(p1)
    }

    /**
     * Throws ClassCastException if the receiver is not a SingleSessionSelectorFragment.
     */
    fun handleTicketSelectorState(state: TicketSelectorState) {
        (this.receiver as SingleSessionSelectorFragment).manageTicketSelectorState(state)
    }
}

/*
 * Binds manageTicketCountHeaderState of a SingleSessionSelectorFragment as a one-argument
 * function. Invoke hands the header state to handleTicketCountHeaderState, which casts the
 * receiver to the fragment and calls that method. The name and signature strings kept by the base
 * class describe the referenced method.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.userselection.SingleSessionSelectorTicketCountHeaderState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A [Function1] that represents the manageTicketCountHeaderState method of [SingleSessionSelectorFragment]
 */
internal class TicketCountHeaderStateFunction(receiver: Any) :
    FunctionReferenceImpl(1, receiver,
        SingleSessionSelectorFragment::class.java,
        "manageTicketCountHeaderState",
        "manageTicketCountHeaderState(Lcom/jalverex/fever/events/plan/ui/presenter/userselection/SingleSessionSelectorTicketCountHeaderState;)V",
        0)
, Function1<SingleSessionSelectorTicketCountHeaderState, Unit> {
    override fun invoke(p1: SingleSessionSelectorTicketCountHeaderState) {
        handleTicketCountHeaderState(p1)
    }

    /**
     * If the receiver is of another type, the cast throws ClassCastException.
     */
    fun handleTicketCountHeaderState(state: SingleSessionSelectorTicketCountHeaderState) {
        (this.receiver as SingleSessionSelectorFragment).manageTicketCountHeaderState(state)
    }
}

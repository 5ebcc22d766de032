package com.jalverex.fever.events.plan.ui.fragment.userselection

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import userselection.SessionSelectorErrorState

/**
 * Bound reference to SessionSelectorFragment.manageErrorState; the name and signature strings must
 * stay in step with that method for reflection and equality.
 */
internal class ErrorStateFunction(receiver: Any?) : FunctionReferenceImpl(1,
    receiver,
    SessionSelectorFragment::class.java,
    "manageErrorState",
    "manageErrorState(Lcom/jalverex/fever/events/plan/ui/presenter/userselection/SessionSelectorErrorState;)V",
    0), Function1<SessionSelectorErrorState, Unit> {

    /**
     * Casts the bound receiver on every call, so a receiver of any other type throws
     * ClassCastException here.
     */
    override fun invoke(p1: SessionSelectorErrorState) = (receiver as SessionSelectorFragment).manageErrorState ( p1 ) 
}

package com.jalverex.fever.events.plan.ui.fragment.userselection

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import userselection.SessionSelectorLoadingState

/**
 * Bound reference to SessionSelectorFragment.manageLoadingState; the name and JVM signature
 * strings must match that method, since reflection and equality of the reference read them.
 */
internal class LoadingStateFunction(receiver: Any?) : FunctionReferenceImpl(1,
    receiver,
    SessionSelectorFragment::class.java,
    "manageLoadingState",
    "manageLoadingState(Lcom/jalverex/fever/events/plan/ui/presenter/userselection/SessionSelectorLoadingState;)V",
    0), Function1<SessionSelectorLoadingState, Unit> {

    /**
     * The receiver must be a SessionSelectorFragment, otherwise this cast throws
     * ClassCastException.
     */
    override fun invoke(p1: SessionSelectorLoadingState) = (receiver as SessionSelectorFragment).manageLoadingState ( p1 ) 
}

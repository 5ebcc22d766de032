package com.jalverex.fever.events.plan.ui.fragment.userselection

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import userselection.AddOnsState

/**
 * Bound reference to manageAddOnsState; name and signature must match that method so reflection
 * and equality stay correct.
 */
internal class AddOnsStateFunction(receiver: Any?) : FunctionReferenceImpl(1,
    receiver,
    SessionSelectorFragment::class.java,
    "manageAddOnsState",
    "manageAddOnsState(Lcom/jalverex/fever/events/plan/ui/presenter/userselection/AddOnsState;)V",
    0), Function1<AddOnsState, Unit> {

    /**
     * Casts the receiver on each call; any non-fragment receiver throws ClassCastException.
     */
    override fun invoke(p1: AddOnsState) = (receiver as SessionSelectorFragment).manageAddOnsState ( p1 ) 
}

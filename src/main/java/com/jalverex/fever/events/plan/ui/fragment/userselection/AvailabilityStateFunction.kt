package com.jalverex.fever.events.plan.ui.fragment.userselection

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import userselection.SessionSelectorAvailabilityState

/**
 * Bound reference to manageAvailabilitySelectorState; arity 1 matches the single state argument,
 * and the signature string must match the method for reflection.
 */
internal class AvailabilityStateFunction(receiver: Any?) : FunctionReferenceImpl(1,
    receiver,
    SessionSelectorFragment::class.java,
    "manageAvailabilitySelectorState",
    "manageAvailabilitySelectorState(Lcom/jalverex/fever/events/plan/ui/presenter/userselection/SessionSelectorAvailabilityState;)V",
    0), Function1<SessionSelectorAvailabilityState, Unit> {

    /**
     * The receiver passed in must be a SessionSelectorFragment, or this cast throws
     * ClassCastException.
     */
    override fun invoke(p1: SessionSelectorAvailabilityState) = (receiver as SessionSelectorFragment).manageAvailabilitySelectorState ( p1 ) 
}

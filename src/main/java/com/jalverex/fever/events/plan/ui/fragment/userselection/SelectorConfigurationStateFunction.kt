/*
 * Binds manageSelectorConfigurationState of a SingleSessionSelectorFragment as a one-argument
 * function. Invoke passes the state to handleSelectorConfigurationState, which casts the stored
 * receiver to the fragment and calls that method. The name and signature strings given to the base
 * class describe the method for reflection and reference equality.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.userselection.SingleSessionSelectorConfigurationState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A [Function1] that represents the manageSelectorConfigurationState method of [SingleSessionSelectorFragment]
 */
internal class SelectorConfigurationStateFunction(receiver: Any) :
    FunctionReferenceImpl(1, receiver, SingleSessionSelectorFragment::class.java,
        "manageSelectorConfigurationState", "manageSelectorConfigurationState(Lcom/jalverex/fever/events/plan/ui/presenter/userselection/SingleSessionSelectorConfigurationState;)V", 0)
, Function1<SingleSessionSelectorConfigurationState, Unit> {
    override fun invoke(p1: SingleSessionSelectorConfigurationState) {
        handleSelectorConfigurationState(p1)
    }

    /**
     * The cast throws ClassCastException if the receiver given to the constructor is not a
     * SingleSessionSelectorFragment.
     */
    fun handleSelectorConfigurationState(state: SingleSessionSelectorConfigurationState) {
        (this.receiver as SingleSessionSelectorFragment).manageSelectorConfigurationState(state)
    }
}

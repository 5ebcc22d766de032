/*
 * Adapts the fragment's manageAddOnsState method into a one-argument function object that can be
 * passed wherever an (AddOnsState) -> Unit is expected.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.UserSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is stored untyped and must be a UserSelectionFragment, or each call throws
 * ClassCastException.
 */
internal class AddOnsStateFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UserSelectionFragment::class.java,
        "manageAddOnsState",
        "manageAddOnsState(Lcom/jalverex/fever/events/plan/ui/presenter/UserSelectionViewModel\$AddOnsState;)V",
        0,
    ),
    Function1<UserSelectionViewModel.AddOnsState, Unit> {
    override fun invoke(p1: UserSelectionViewModel.AddOnsState) {
        applyAddOnsState(state = p1)
    }

    public fun applyAddOnsState(state: UserSelectionViewModel.AddOnsState): Unit =
        (receiver as UserSelectionFragment).`manageAddOnsState`(state)
}

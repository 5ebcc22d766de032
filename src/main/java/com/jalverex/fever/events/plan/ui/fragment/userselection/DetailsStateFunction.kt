/*
 * Bridges DetailsState updates to the fragment's manageDetailsState: invoke passes the value to
 * applyDetailsState, which casts the bound receiver and calls that method.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.UserSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DetailsStateFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UserSelectionFragment::class.java,
        "manageDetailsState",
        "manageDetailsState(Lcom/jalverex/fever/events/plan/ui/presenter/UserSelectionViewModel\$DetailsState;)V",
        0,
    ),
    Function1<UserSelectionViewModel.DetailsState, Unit> {
    override fun invoke(p1: UserSelectionViewModel.DetailsState) {
        applyDetailsState(state = p1)
    }

    /**
     * Calling this on an instance built with a receiver that is not a UserSelectionFragment throws
     * ClassCastException.
     */
    public fun applyDetailsState(state: UserSelectionViewModel.DetailsState): Unit =
        (receiver as UserSelectionFragment).`manageDetailsState`(state)
}

/*
 * Turns the fragment's manageItemsState into a Function1 over ItemsState and routes each invoke
 * through applyItemsState to the bound receiver.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.UserSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ItemsStateFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UserSelectionFragment::class.java,
        "manageItemsState",
        "manageItemsState(Lcom/jalverex/fever/events/plan/ui/presenter/UserSelectionViewModel\$ItemsState;)V",
        0,
    ),
    Function1<UserSelectionViewModel.ItemsState, Unit> {
    override fun invoke(p1: UserSelectionViewModel.ItemsState) {
        applyItemsState(state = p1)
    }

    /**
     * The receiver is cast on every call, not at construction, so a wrong receiver type only fails
     * once a state arrives.
     */
    public fun applyItemsState(state: UserSelectionViewModel.ItemsState): Unit =
        (receiver as UserSelectionFragment).`manageItemsState`(state)
}

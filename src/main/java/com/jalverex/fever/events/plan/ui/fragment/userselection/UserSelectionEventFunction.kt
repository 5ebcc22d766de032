/*
 * Routes UserSelectionEvent values to the fragment's manageEvent method through a bound function
 * reference that can be used as a (UserSelectionEvent) -> Unit.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.UserSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserSelectionEventFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UserSelectionFragment::class.java,
        "manageEvent",
        "manageEvent(Lcom/jalverex/fever/events/plan/ui/presenter/UserSelectionViewModel\$UserSelectionEvent;)V",
        0,
    ),
    Function1<UserSelectionViewModel.UserSelectionEvent, Unit> {
    override fun invoke(p1: UserSelectionViewModel.UserSelectionEvent) {
        applyUserSelectionEvent(event = p1)
    }

    /**
     * The receiver given at construction is cast to UserSelectionFragment on each call, so any
     * other receiver makes every event throw ClassCastException.
     */
    public fun applyUserSelectionEvent(event: UserSelectionViewModel.UserSelectionEvent): Unit =
        (receiver as UserSelectionFragment).`manageEvent`(event)
}

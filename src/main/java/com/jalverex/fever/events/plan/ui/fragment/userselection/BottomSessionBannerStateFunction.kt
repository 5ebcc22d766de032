/*
 * Wraps the fragment's manageBottomSessionBannerState as a bound function reference, so a
 * SessionBannerState value can reach it through the Function1 interface.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.UserSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1, owner class, method name and JVM signature describe the target, and as a callable
 * reference its equality rests on these and the bound receiver.
 */
internal class BottomSessionBannerStateFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UserSelectionFragment::class.java,
        "manageBottomSessionBannerState",
        "manageBottomSessionBannerState(Lcom/jalverex/fever/events/plan/ui/presenter/UserSelectionViewModel\$SessionBannerState;)V",
        0,
    ),
    Function1<UserSelectionViewModel.SessionBannerState, Unit> {
    override fun invoke(p1: UserSelectionViewModel.SessionBannerState) {
        applyBottomSessionBannerState(state = p1)
    }

    public fun applyBottomSessionBannerState(state: UserSelectionViewModel.SessionBannerState): Unit =
        (receiver as UserSelectionFragment).`manageBottomSessionBannerState`(state)
}

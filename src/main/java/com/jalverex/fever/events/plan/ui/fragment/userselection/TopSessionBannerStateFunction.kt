/*
 * Delivers SessionBannerState values to the fragment's manageTopSessionBannerState, the top-banner
 * counterpart of the bottom banner reference that takes the same state type.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.events.plan.ui.presenter.UserSelectionViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopSessionBannerStateFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UserSelectionFragment::class.java,
        "manageTopSessionBannerState",
        "manageTopSessionBannerState(Lcom/jalverex/fever/events/plan/ui/presenter/UserSelectionViewModel\$SessionBannerState;)V",
        0,
    ),
    Function1<UserSelectionViewModel.SessionBannerState, Unit> {
    /**
     * The state type alone does not pick the banner: which method runs is fixed by the name and
     * signature passed to the constructor above.
     */
    override fun invoke(p1: UserSelectionViewModel.SessionBannerState) {
        applyTopSessionBannerState(state = p1)
    }

    public fun applyTopSessionBannerState(state: UserSelectionViewModel.SessionBannerState): Unit =
        (receiver as UserSelectionFragment).`manageTopSessionBannerState`(state)
}

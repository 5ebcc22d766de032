/*
 * Shows the empty state on createCartView and does nothing while that view is null.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

internal class SessionCallbackLambda(
    private val fragment: PlanDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.createCartView?.showEmptyState()
    }
}

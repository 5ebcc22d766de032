package com.jalverex.fever.events.plan.ui.fragment.userselection

import app.booking.selection.ProgressVisibility

/**
 * Forwards each loading state of the session selector to the fragment.
 */
internal class LoadingStateFunction(
    private val receiver: SessionSelectorFragment
) : (ProgressVisibility) -> Unit {
    override fun invoke(p1: ProgressVisibility) = receiver.loadingStateChanged(p1)
}

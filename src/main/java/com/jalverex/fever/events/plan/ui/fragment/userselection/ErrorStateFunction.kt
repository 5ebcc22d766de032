package com.jalverex.fever.events.plan.ui.fragment.userselection

import app.booking.selection.ErrorState

/**
 * Forwards each error state of the session selector to the fragment.
 */
internal class ErrorStateFunction(
    private val receiver: SessionSelectorFragment
) : (ErrorState) -> Unit {
    override fun invoke(p1: ErrorState) = receiver.errorStateChanged(p1)
}

package com.jalverex.fever.events.plan.ui.fragment.userselection

import app.booking.selection.ToggleState

/**
 * Forwards each availability state of the sessions (whether they can be chosen) to the fragment.
 */
internal class AvailabilityStateFunction(
    private val receiver: SessionSelectorFragment
) : (ToggleState) -> Unit {
    override fun invoke(p1: ToggleState) = receiver.toggleStateChanged(p1)
}

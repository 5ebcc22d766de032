package com.jalverex.fever.events.plan.ui.fragment.userselection

import app.booking.selection.AddOnsData

/**
 * Forwards the add-ons loaded with the sessions to the fragment.
 */
internal class AddOnsStateFunction(
    private val receiver: SessionSelectorFragment
) : (AddOnsData) -> Unit {
    override fun invoke(p1: AddOnsData) = receiver.addOnsStateChanged(p1)
}

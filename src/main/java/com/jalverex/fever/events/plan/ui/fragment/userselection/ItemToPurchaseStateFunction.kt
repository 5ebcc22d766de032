package com.jalverex.fever.events.plan.ui.fragment.userselection

import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

/**
 * Forwards each session item to purchase to the fragment.
 */
internal class ItemToPurchaseStateFunction(
    private val receiver: SessionSelectorFragment
) : (ItemToPurchase<Session>) -> Unit {
    override fun invoke(p1: ItemToPurchase<Session>) = receiver.itemToPurchaseStateChanged(p1)
}

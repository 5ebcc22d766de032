/*
 * Turns TicketAddOn models into selector AddOn objects, copying id, label and description,
 * splitting basePrice into amount and currency, and giving the selection fields fixed defaults.
 */
@file:JvmName("TicketAddOnKt")

package com.jalverex.fever.data.model.ticket

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import java.util.UUID

fun TicketAddOn.toAddOn(): AddOn {
    // This when has no else branch, so any new TicketAddOn.Category constant stops compilation
    // until it is mapped here.
    val addOnCategory = when (category) {
        TicketAddOn.Category.PREMIUM_REFUND_POLICY -> AddOn.Category.PREMIUM_REFUND_POLICY
        TicketAddOn.Category.GENERIC -> AddOn.Category.GENERIC
    }
    // A fresh random UUID is made on each call, so converting the same add-on twice gives two
    // different uuid values.
    return AddOn(
        uuid = UUID.randomUUID().toString(),
        id = id,
        label = label,
        description = description,
        category = addOnCategory,
        price = basePrice.amount,
        currency = basePrice.currency,
        purchasableState = AddOn.PurchasableState.ENABLED,
        shouldBeAutomaticallySelected = false,
        rule = null,
        viewConfiguration = ViewConfiguration()
    )
}

fun List<TicketAddOn>.toAddOnList() = map { it.toAddOn() }

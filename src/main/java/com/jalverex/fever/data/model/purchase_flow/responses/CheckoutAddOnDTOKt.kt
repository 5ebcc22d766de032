package com.jalverex.fever.data.model.purchase_flow.responses

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import java.util.UUID

/**
 * Each call makes a fresh random uuid, so mapping the same add-on twice gives two AddOns with
 * different uuids; id keeps the server id.
 */
fun CheckoutAddOnDTO.toAddOn() =
    AddOn(
        uuid = UUID.randomUUID().toString(),
        id = id,
        label = label,
        description = description,
        category = when (category) {
            // The when has no else branch, so adding a new Category value stops this from
            // compiling until it is mapped here.
            CheckoutAddOnDTO.Category.PREMIUM_REFUND_POLICY -> AddOn.Category.PREMIUM_REFUND_POLICY
            CheckoutAddOnDTO.Category.GENERIC -> AddOn.Category.GENERIC
        },
        price = basePrice.amount,
        currency = basePrice.currency,
        purchasableState = AddOn.PurchasableState.ENABLED,
        shouldBeAutomaticallySelected = false,
        rule = null,
        viewConfiguration = ViewConfiguration(),
    )

fun List<CheckoutAddOnDTO>.toAddOns() = map { it.toAddOn() }

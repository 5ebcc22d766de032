/*
 * Maps add-on DTOs to TicketAddOn models, converting the category string with Category.fromValue
 * and the price with toPrice.
 */
@file:JvmName("TicketAddOnDTOKt")

package com.jalverex.fever.data.model.ticket

import com.jalverex.fever.data.model.purchase_flow.responses.toPrice

fun TicketAddOnDTO.toTicketAddOn() =
    TicketAddOn(
        id = id,
        label = label,
        category = TicketAddOn.Category.fromValue(category),
        description = description,
        basePrice = basePrice.toPrice()
    )

/**
 * Keeps order and size, so an empty list gives an empty list.
 */
fun List<TicketAddOnDTO>.toTicketAddOnList() = map { it.toTicketAddOn() }

/*
 * Maps an add-on attached to a ticket, with its price reusing the purchase flow's BasePriceDTO.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

import com.jalverex.fever.data.purchaseflow.data.model.BasePriceDTO

data class TicketAddOnDTO(
    @Json(name = "add_on_id") val id: Long,
    @Json(name = "label") val label: String,
    @Json(name = "category") val category: String,
    @Json(name = "description") val description: String,
    @Json(name = "base_price") val basePrice: BasePriceDTO,
)

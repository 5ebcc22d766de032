/*
 * Moshi wire model of an add-on that keeps category as a raw String and the price as a
 * BasePriceDTO until toTicketAddOn converts them.
 */
package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.responses.BasePriceDTO
import com.squareup.moshi.Json

@Keep
data class TicketAddOnDTO(
    @Json(name = "add_on_id") val id: Long,
    @Json(name = "label") val label: String,
    @Json(name = "category") val category: String,
    @Json(name = "description") val description: String,
    @Json(name = "base_price") val basePrice: BasePriceDTO
)

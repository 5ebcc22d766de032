package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.responses.BasePriceDTO
import json.SerializedName2

/**
 * Wire shape of an add-on; category stays a raw string until mapped to the enum.
 */
@Keep
data class TicketAddOnDTO(
    @SerializedName2(name = "add_on_id") val id: Long,
    @SerializedName2(name = "label") val label: String,
    @SerializedName2(name = "category") val category: String,
    @SerializedName2(name = "description") val description: String,
    @SerializedName2(name = "base_price") val basePrice: BasePriceDTO
)

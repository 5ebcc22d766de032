/*
 * Holds one named tax amount as read from JSON by Moshi.
 */
package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TaxItemDTO(
    @Json(name = "tax_name") val taxName: String,
    @Json(name = "tax_amount") val taxAmount: Double
)

/*
 * Holds one tax line, its name and amount, read from snake_case JSON keys.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TaxItemDTO(
    @Json(name = "tax_name")
    val taxName: String,
    @Json(name = "tax_amount")
    val taxAmount: Double
)

/*
 * Carries one tax line, its name and amount, parsed from JSON by Moshi.
 */
package com.jalverex.fever.data.order.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
public data class TaxItemDTO(
    @Json(name = "tax_name") public val taxName: String,
    @Json(name = "tax_amount") public val taxAmount: Double,
)

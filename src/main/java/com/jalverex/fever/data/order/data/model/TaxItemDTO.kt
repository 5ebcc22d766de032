package com.jalverex.fever.data.order.data.model

import json.JsonField
import androidx.annotation.Keep

/**
 * One tax line; the amount is a plain Double, with no currency attached.
 */
@Keep
public data class TaxItemDTO(
    @JsonField(name = "tax_name") public val taxName: String,
    @JsonField(name = "tax_amount") public val taxAmount: Double,
)

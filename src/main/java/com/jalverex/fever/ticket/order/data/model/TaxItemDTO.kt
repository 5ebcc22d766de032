package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import serialization.JsonField

/**
 * One tax line from the response, with the amount kept as a Double.
 */
@Keep
data class TaxItemDTO(
    @JsonField(name = "tax_name") val taxName: String,
    @JsonField(name = "tax_amount") val taxAmount: Double
)

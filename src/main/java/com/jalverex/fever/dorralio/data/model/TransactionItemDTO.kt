/*
 * A single named item and its quantity, read from the JSON keys name and quantity.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TransactionItemDTO(
    @Json(name = "name") val name: String,
    @Json(name = "quantity") val quantity: Int
)

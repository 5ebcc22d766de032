/*
 * Moshi-mapped transaction item with a name and an integer quantity.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class TransactionItemDTO(
    @Json(name = "name") val name: String,
    @Json(name = "quantity") val quantity: Int
)

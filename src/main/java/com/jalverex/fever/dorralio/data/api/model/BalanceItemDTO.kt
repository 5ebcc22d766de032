/*
 * Moshi-mapped balance entry: a name, an integer quantity and an optional icon URL.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class BalanceItemDTO(
    @Json(name = "name") val name: String,
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "icon_url") val iconUrl: String?
)

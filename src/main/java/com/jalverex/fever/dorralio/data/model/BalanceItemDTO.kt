/*
 * Moshi-mapped item balance: an item name and quantity with an optional icon URL, kept from
 * shrinking by @Keep.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BalanceItemDTO(
    @Json(name = "name") val name: String,
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "icon_url") val iconUrl: String?
)

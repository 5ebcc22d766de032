/*
 * Holds the JSON fields money and items, both nullable, so either may be absent or null.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioBalanceDTO(
    @Json(name = "money") val money: BalanceMoneyDTO?,
    @Json(name = "items") val items: List<BalanceItemDTO>?
)

/*
 * A balance as sent in JSON, with money and a list of items, and either of them may be null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioBalanceDTO(
    @Json(name = "money") val money: BalanceMoneyDTO?,
    @Json(name = "items") val items: List<BalanceItemDTO>?
)

/*
 * Moshi-mapped transaction balance holding an optional money amount and an optional item; either
 * can be null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TransactionBalanceDTO(
    @Json(name = "money") val money: BalanceMoneyDTO?,
    @Json(name = "item") val item: TransactionItemDTO?
)

/*
 * Balance change of a transaction, where money and item are each nullable and set independently.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class TransactionBalanceDTO(
    @Json(name = "money") val money: BalanceMoneyDTO?,
    @Json(name = "item") val item: TransactionItemDTO?
)

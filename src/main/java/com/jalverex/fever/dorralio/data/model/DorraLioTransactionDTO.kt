/*
 * Holds one wallet transaction from JSON: a type, a display name, a nested balance and a time kept
 * as text.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioTransactionDTO(
    @Json(name = "type")
    val type: TransactionTypeDTO,
    @Json(name = "name")
    val name: String,
    @Json(name = "balance")
    val balance: TransactionBalanceDTO,
    @Json(name = "time")
    val time: String,
)

/*
 * One wallet transaction decoded by Moshi; time stays the raw JSON string and is not parsed here.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioTransactionDTO(
    @Json(name = "type")
    val type: TransactionTypeDTO,
    @Json(name = "name")
    val name: String,
    @Json(name = "balance")
    val balance: TransactionBalanceDTO,
    @Json(name = "time")
    val time: String
)

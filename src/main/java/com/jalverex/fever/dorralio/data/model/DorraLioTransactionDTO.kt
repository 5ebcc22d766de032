package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import json.SerializedName2

/**
 * One wallet transaction; time stays an unparsed string, so any date parsing belongs to the
 * consumer.
 */
@Keep
data class DorraLioTransactionDTO(
    @SerializedName2(name = "type")
    val type: TransactionTypeDTO,
    @SerializedName2(name = "name")
    val name: String,
    @SerializedName2(name = "balance")
    val balance: TransactionBalanceDTO,
    @SerializedName2(name = "time")
    val time: String,
)

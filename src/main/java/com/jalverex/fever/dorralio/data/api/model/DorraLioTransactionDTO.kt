package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * One transaction entry; time stays a raw string and is not parsed here.
 */
@Keep
data class DorraLioTransactionDTO(
    @g_2(name = "type")
    val type: TransactionTypeDTO,
    @g_2(name = "name")
    val name: String,
    @g_2(name = "balance")
    val balance: TransactionBalanceDTO,
    @g_2(name = "time")
    val time: String
)

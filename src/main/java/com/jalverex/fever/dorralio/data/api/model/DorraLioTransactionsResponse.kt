package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Page of transactions under "results"; an empty list means none were returned.
 */
@Keep
data class DorraLioTransactionsResponse(
    @g_2(name = "results")
    val results: List<DorraLioTransactionDTO>
)

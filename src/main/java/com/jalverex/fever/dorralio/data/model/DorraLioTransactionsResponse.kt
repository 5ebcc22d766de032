/*
 * Wraps the list of transactions that the JSON holds under the key results.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioTransactionsResponse(
    @Json(name = "results")
    val results: List<DorraLioTransactionDTO>,
)

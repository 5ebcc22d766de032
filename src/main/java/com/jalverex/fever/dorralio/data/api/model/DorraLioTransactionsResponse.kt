/*
 * Envelope for a transaction list, whose entries sit under the JSON key results.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioTransactionsResponse(
    @Json(name = "results")
    val results: List<DorraLioTransactionDTO>
)

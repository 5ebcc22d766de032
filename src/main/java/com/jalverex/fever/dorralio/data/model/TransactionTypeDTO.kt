/*
 * Lists the transaction kinds read from JSON, and because UNKNOWN has no @Json name it only
 * matches the literal UNKNOWN.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class TransactionTypeDTO {
    UNKNOWN,
    @Json(name = "top_up")
    TOP_UP,
    @Json(name = "withdrawal")
    WITHDRAWAL
}

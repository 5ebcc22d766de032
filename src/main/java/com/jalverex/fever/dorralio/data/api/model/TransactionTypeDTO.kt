/*
 * Transaction kinds: "top_up" and "withdrawal" map by @Json name, and UNKNOWN matches only its
 * constant name.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
enum class TransactionTypeDTO {
    UNKNOWN,
    @Json(name = "top_up") TOP_UP,
    @Json(name = "withdrawal") WITHDRAWAL,
}

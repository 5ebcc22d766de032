/*
 * Refund details decoded by Moshi: a status enum, a request time kept as a raw string, a message
 * and a URL; only requestedAt is declared nullable.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioRefundInfoDTO(
    @Json(name = "status")
    val status: DorraLioRefundStatusDTO,
    @Json(name = "requested_at")
    val requestedAt: String?,
    @Json(name = "message")
    val message: String,
    @Json(name = "url")
    val url: String
)

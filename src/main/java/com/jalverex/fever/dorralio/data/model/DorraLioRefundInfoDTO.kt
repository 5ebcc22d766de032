/*
 * Holds a wallet's refund state read from JSON: requestedAt may be null, while status, message and
 * url are declared non-null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioRefundInfoDTO(
    @Json(name = "status")
    val status: DorraLioRefundStatusDTO,
    @Json(name = "requested_at")
    val requestedAt: String?,
    @Json(name = "message")
    val message: String,
    @Json(name = "url")
    val url: String,
)

package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Refund details for a wallet; requestedAt is nullable, while message and url are always required.
 */
@Keep
data class DorraLioRefundInfoDTO(
    @SerializedName2(name = "status")
    val status: DorraLioRefundStatusDTO,
    @SerializedName2(name = "requested_at")
    val requestedAt: String?,
    @SerializedName2(name = "message")
    val message: String,
    @SerializedName2(name = "url")
    val url: String,
)

package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Refund details; only requestedAt may be absent, message and url are required.
 */
@Keep
data class DorraLioRefundInfoDTO(
    @g_2(name = "status")
    val status: DorraLioRefundStatusDTO,
    @g_2(name = "requested_at")
    val requestedAt: String?,
    @g_2(name = "message")
    val message: String,
    @g_2(name = "url")
    val url: String
)

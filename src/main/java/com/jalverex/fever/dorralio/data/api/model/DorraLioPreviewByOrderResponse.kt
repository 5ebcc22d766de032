/*
 * Wraps the required JSON object virtual_wallet_preview, exposed as the property preview of type
 * DorraLioPreviewDTO.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioPreviewByOrderResponse(
    @Json(name = "virtual_wallet_preview")
    val preview: DorraLioPreviewDTO
)

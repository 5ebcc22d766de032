/*
 * Envelope whose results key holds the list of wallet previews.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class VirtualWalletsResponse(
    @Json(name = "results")
    val results: List<DorraLioPreviewDTO>
)

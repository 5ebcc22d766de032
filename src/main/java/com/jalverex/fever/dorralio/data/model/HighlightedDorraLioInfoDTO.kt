/*
 * Moshi-mapped highlighted wallet card, with a required title and wallet preview and a subtitle
 * that defaults to null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class HighlightedDorraLioInfoDTO(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "virtual_wallet_preview") val walletPreview: DorraLioPreviewDTO
)

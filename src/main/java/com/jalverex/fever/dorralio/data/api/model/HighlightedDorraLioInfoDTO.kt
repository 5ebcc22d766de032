package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Subtitle defaults to null, so responses without it still map; the title and preview are
 * required.
 */
@Keep
data class HighlightedDorraLioInfoDTO(
    @g_2(name = "title") val title: String,
    @g_2(name = "subtitle") val subtitle: String? = null,
    @g_2(name = "virtual_wallet_preview") val walletPreview: DorraLioPreviewDTO,
)

package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * The preview is nested under the virtual_wallet_preview key and has no default.
 */
@Keep
data class DorraLioPreviewByOrderResponse(
    @g_2(name = "virtual_wallet_preview")
    val preview: DorraLioPreviewDTO
)

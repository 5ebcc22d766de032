package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * List of wallet previews under "results"; order is kept as received.
 */
@Keep
data class VirtualWalletsResponse(
    @g_2(name = "results")
    val results: List<DorraLioPreviewDTO>
)

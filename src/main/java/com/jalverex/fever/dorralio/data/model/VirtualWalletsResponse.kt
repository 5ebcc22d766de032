package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Wraps the wallet previews list under the "results" key of the response.
 */
@Keep
data class VirtualWalletsResponse(
    @SerializedName2(name = "results")
    val results: List<DorraLioPreviewDTO>,
)

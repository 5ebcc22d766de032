package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Unwraps the "virtual_wallet_preview" object; the envelope carries nothing else.
 */
@Keep
data class DorraLioPreviewByOrderResponse(
    @SerializedName2(name = "virtual_wallet_preview")
    val preview: DorraLioPreviewDTO,
)

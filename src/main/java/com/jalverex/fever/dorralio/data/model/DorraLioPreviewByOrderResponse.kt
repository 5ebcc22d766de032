/*
 * Reads the virtual_wallet_preview object of a JSON response into a single preview DTO.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioPreviewByOrderResponse(
    @Json(name = "virtual_wallet_preview")
    val preview: DorraLioPreviewDTO,
)

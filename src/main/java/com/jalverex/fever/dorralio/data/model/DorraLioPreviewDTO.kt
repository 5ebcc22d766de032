package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Response model for a wallet preview; each field maps to the JSON key in its SerializedName2.
 * Defaults apply when a caller omits an argument: white card, dark text, not refundable, no
 * images.
 */
@Keep
data class DorraLioPreviewDTO(
    @SerializedName2(name = "id")
    val id: String,
    @SerializedName2(name = "name")
    val name: String,
    @SerializedName2(name = "expiration")
    val expiration: String,
    @SerializedName2(name = "thumbnail")
    val thumbnailUrl: String? = null,
    @SerializedName2(name = "primary_color")
    val primaryColor: String = "#FFFFFF",
    @SerializedName2(name = "text_color")
    val textColor: String = "#06232C",
    @SerializedName2(name = "code")
    val code: DorraLioCodeDTO?,
    @SerializedName2(name = "background_image")
    val backgroundImage: String? = null,
    @SerializedName2(name = "is_refundable")
    val isRefundable: Boolean = false,
    @SerializedName2(name = "medium")
    val medium: DorraLioMediumDTO,
)

package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Response model for a wallet preview; each field maps to the JSON key in its @Json.
 * Defaults apply when a caller omits an argument: white card, dark text, not refundable, no
 * images.
 */
@Keep
data class DorraLioPreviewDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "expiration")
    val expiration: String,
    @Json(name = "thumbnail")
    val thumbnailUrl: String? = null,
    @Json(name = "primary_color")
    val primaryColor: String = "#FFFFFF",
    @Json(name = "text_color")
    val textColor: String = "#06232C",
    @Json(name = "code")
    val code: DorraLioCodeDTO?,
    @Json(name = "background_image")
    val backgroundImage: String? = null,
    @Json(name = "is_refundable")
    val isRefundable: Boolean = false,
    @Json(name = "medium")
    val medium: DorraLioMediumDTO,
)

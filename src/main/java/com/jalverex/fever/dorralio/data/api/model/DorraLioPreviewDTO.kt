package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

/**
 * Wire shape of one wallet preview; keys come from the @Json names, so renaming a property leaves
 * its JSON key unchanged.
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

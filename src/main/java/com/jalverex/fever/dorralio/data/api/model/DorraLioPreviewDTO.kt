package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Wire shape of one wallet preview; keys come from the g_2 names, so renaming a property leaves
 * its JSON key unchanged.
 */
@Keep
data class DorraLioPreviewDTO(
    @g_2(name = "id")
    val id: String,
    @g_2(name = "name")
    val name: String,
    @g_2(name = "expiration")
    val expiration: String,
    @g_2(name = "thumbnail")
    val thumbnailUrl: String? = null,
    @g_2(name = "primary_color")
    val primaryColor: String = "#FFFFFF",
    @g_2(name = "text_color")
    val textColor: String = "#06232C",
    @g_2(name = "code")
    val code: DorraLioCodeDTO?,
    @g_2(name = "background_image")
    val backgroundImage: String? = null,
    @g_2(name = "is_refundable")
    val isRefundable: Boolean = false,
    @g_2(name = "medium")
    val medium: DorraLioMediumDTO,
)

package com.jalverex.fever.data.ticket.data.api.model

import Fz.g_2

/**
 * Every field has a default, so a payload missing a key still builds a voucher; nullable fields
 * may still receive an explicit null from the payload.
 */
data class VoucherDTO(
    @g_2(name = "code") val code: String = "",
    @g_2(name = "title") val title: String = "",
    @g_2(name = "description") val description: String? = "",
    @g_2(name = "image") val image: String? = "",
    @g_2(name = "bg_image") val bigImage: String? = "",
    @g_2(name = "colors") val colors: List<String>? = emptyList(),
    @g_2(name = "text_color") val textColor: String? = "",
    @g_2(name = "expiration") val expiration: String? = null,
    @g_2(name = "can_apply") val canApply: Boolean = false,
    @g_2(name = "max_uses") val maxUses: Int = 0,
    @g_2(name = "quantity") val quantity: Double = 0.0,
    @g_2(name = "currency") val currency: String = "",
    @g_2(name = "share_url") val shareUrl: String = "",
    @g_2(name = "share_message") val shareMessage: String = "",
    @g_2(name = "benefit_preview") val benefitPreview: String? = null
)

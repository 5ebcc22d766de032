/*
 * Describes a voucher as it arrives in JSON from the ticket API, with each property bound to its
 * JSON key by Moshi's @Json annotation. The class holds data only.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

/**
 * Most nullable text fields default to an empty string, but expiration and benefitPreview default
 * to null. The JSON key bg_image maps to bigImage.
 */
data class VoucherDTO(
    @Json(name = "code") val code: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String? = "",
    @Json(name = "image") val image: String? = "",
    @Json(name = "bg_image") val bigImage: String? = "",
    @Json(name = "colors") val colors: List<String>? = emptyList(),
    @Json(name = "text_color") val textColor: String? = "",
    @Json(name = "expiration") val expiration: String? = null,
    @Json(name = "can_apply") val canApply: Boolean = false,
    @Json(name = "max_uses") val maxUses: Int = 0,
    @Json(name = "quantity") val quantity: Double = 0.0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "share_url") val shareUrl: String = "",
    @Json(name = "share_message") val shareMessage: String = "",
    @Json(name = "benefit_preview") val benefitPreview: String? = null
)

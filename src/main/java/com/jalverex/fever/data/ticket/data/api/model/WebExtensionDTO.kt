/*
 * Holds a web extension's link, call-to-action text and modal details read from JSON. Only
 * modalPercentage may be null.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class WebExtensionDTO(
    @Json(name = "url") val url: String,
    @Json(name = "cta_text") val ctaText: String,
    @Json(name = "modal_title") val modalTitle: String,
    @Json(name = "modal_percentage") val modalPercentage: Int?
)

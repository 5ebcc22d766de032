package com.jalverex.fever.data.ticket.data.api.model

import Fz.g_2

/**
 * No defaults here, so url, ctaText and modalTitle must be present; only modalPercentage may be
 * null.
 */
data class WebExtensionDTO(
    @g_2(name = "url") val url: String,
    @g_2(name = "cta_text") val ctaText: String,
    @g_2(name = "modal_title") val modalTitle: String,
    @g_2(name = "modal_percentage") val modalPercentage: Int?
)

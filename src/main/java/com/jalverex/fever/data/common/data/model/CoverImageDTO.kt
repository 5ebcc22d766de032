package com.jalverex.fever.data.common.data.model

import Fz.g_2

/**
 * Wraps a single image url read from the "url" field.
 */
data class CoverImageDTO(
    @g_2(name = "url") val url: String
)

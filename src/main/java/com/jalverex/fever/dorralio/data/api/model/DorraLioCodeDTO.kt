package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * The image URL defaults to null when absent; value has no default.
 */
@Keep
data class DorraLioCodeDTO(
    @g_2(name = "value") val value: String,
    @g_2(name = "image") val imageUrl: String? = null
)

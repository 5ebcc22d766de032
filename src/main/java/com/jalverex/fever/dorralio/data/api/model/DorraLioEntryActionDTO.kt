package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Both title and url have no default.
 */
@Keep
data class DorraLioEntryActionDTO(
    @g_2(name = "title") val title: String,
    @g_2(name = "url") val url: String,
)

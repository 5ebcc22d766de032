package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming or removing this class, since the JSON field names come from
 * the annotations.
 */
@Keep
data class DorraLioActionWebViewOpenUrlPayload(
    @g_2(name = "url") val url: String
)

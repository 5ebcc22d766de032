package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * The url is required, so a message without it has no valid payload.
 */
@Keep
data class DorraLioActionWebViewOpenDeeplinkPayload(
    @g_2(name = "url") val url: String
)

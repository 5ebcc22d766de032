package com.jalverex.fever.core.webview.messages

import json.JsonField
import androidx.annotation.Keep

/**
 * Payload for a favorites click, with keys "planId" and "action" in camelCase.
 */
@Keep
data class FavoritesClickedPayload(
    @JsonField(name = "planId")
    val planId: String,
    @JsonField(name = "action")
    val action: String
)

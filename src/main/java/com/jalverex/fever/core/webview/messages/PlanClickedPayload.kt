package com.jalverex.fever.core.webview.messages

import json.JsonField
import androidx.annotation.Keep

/**
 * Plan click payload. sessionId is nullable, so a click may come without a session.
 */
@Keep
data class PlanClickedPayload(
    @JsonField(name = "planId")
    val planId: String,
    @JsonField(name = "sessionId")
    val sessionId: Long?
)

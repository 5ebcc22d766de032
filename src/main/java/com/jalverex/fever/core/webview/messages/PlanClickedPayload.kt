/*
 * Plan id with an optional numeric session id, read from camelCase JSON keys.
 */
package com.jalverex.fever.core.webview.messages

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class PlanClickedPayload(
    @Json(name = "planId")
    val planId: String,
    @Json(name = "sessionId")
    val sessionId: Long?
)

/*
 * Plan id and action string; unlike the cookies, JSON keys here are camelCase.
 */
package com.jalverex.fever.core.webview.messages

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class FavoritesClickedPayload(
    @Json(name = "planId")
    val planId: String,
    @Json(name = "action")
    val action: String
)

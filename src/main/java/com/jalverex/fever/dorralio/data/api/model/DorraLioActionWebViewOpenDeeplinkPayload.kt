/*
 * Payload for the open-deeplink message: one required url string read from key url.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioActionWebViewOpenDeeplinkPayload(
    @Json(name = "url") val url: String
)

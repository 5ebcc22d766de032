/*
 * Holds the url carried by an open-url message, read from the JSON key url.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioActionWebViewOpenUrlPayload(
    @Json(name = "url") val url: String
)

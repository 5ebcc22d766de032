/*
 * Holds one required JSON field, url, which Moshi reads into a non-null string.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioActionWebViewOpenUrlPayload(
    @Json(name = "url") val url: String
)

/*
 * Holds a title and url pair, both non-null strings read from JSON.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioEntryActionDTO(
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String,
)

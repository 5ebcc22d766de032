/*
 * Holds a titled link, with both fields read from the JSON keys title and url.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioActionDTO(
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String
)

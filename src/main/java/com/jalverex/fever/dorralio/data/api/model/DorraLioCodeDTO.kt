/*
 * Holds a required value string and an optional image URL read from the JSON key image.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioCodeDTO(
    @Json(name = "value") val value: String,
    @Json(name = "image") val imageUrl: String? = null
)

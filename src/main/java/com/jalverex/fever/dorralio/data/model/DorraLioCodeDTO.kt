/*
 * A code value with an image url that is read from the JSON key image and defaults to null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioCodeDTO(
    @Json(name = "value") val value: String,
    @Json(name = "image") val imageUrl: String? = null
)

/*
 * Hashtag id, name and image, each bound to the identically named JSON key.
 */
package com.jalverex.fever.data.user.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Hashtag(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val image: String = ""
)

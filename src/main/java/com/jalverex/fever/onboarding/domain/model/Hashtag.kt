/*
 * Holds a hashtag's id, name and image as read by Moshi under the same JSON keys, each with a zero
 * or empty default, and is marked @Keep.
 */
package com.jalverex.fever.onboarding.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Hashtag(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val image: String = ""
)

/*
 * Moshi model of one story item, mapping snake_case JSON keys onto Kotlin properties, and
 * Serializable so it can go through Java serialization.
 */
package com.jalverex.fever.data.model.story

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * videoUrl and ringColor are the only nullable properties, and expirationIso keeps "active_until"
 * as a raw String rather than a parsed date.
 */
@Keep
data class Story(
    @Json(name = "id") val id: Int,
    @Json(name = "video_url") val videoUrl: String?,
    @Json(name = "deeplink_url") val deeplinkUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "poster_name") val posterName: String,
    @Json(name = "cta_text") val buttonText: String,
    @Json(name = "color") val ringColor: String?,
    @Json(name = "thumbnail") val thumbNail: String,
    @Json(name = "active_until") val expirationIso: String,
) : Serializable

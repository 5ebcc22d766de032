package com.jalverex.fever.data.model.story

import androidx.annotation.Keep
import json.SerializedName2
import java.io.Serializable

/**
 * Serializable so a story can be passed whole; only videoUrl and ringColor may be absent.
 */
@Keep
data class Story(
    @SerializedName2(name = "id") val id: Int,
    @SerializedName2(name = "video_url") val videoUrl: String?,
    @SerializedName2(name = "deeplink_url") val deeplinkUrl: String,
    @SerializedName2(name = "title") val title: String,
    @SerializedName2(name = "poster_name") val posterName: String,
    @SerializedName2(name = "cta_text") val buttonText: String,
    @SerializedName2(name = "color") val ringColor: String?,
    @SerializedName2(name = "thumbnail") val thumbNail: String,
    @SerializedName2(name = "active_until") val expirationIso: String,
) : Serializable

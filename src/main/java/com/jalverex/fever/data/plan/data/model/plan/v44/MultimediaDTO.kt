/*
 * Media entry read from JSON: a required type and url, plus an optional playback rate and poster.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.squareup.moshi.Json

data class MultimediaDTO(
    @param:Json(name = "media_type") val type: String,
    @param:Json(name = "url") val url: String,
    @param:Json(name = "playback_rate") val playbackRate: Double?,
    @param:Json(name = "poster") val poster: String?,
)

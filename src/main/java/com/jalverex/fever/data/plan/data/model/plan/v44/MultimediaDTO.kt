package com.jalverex.fever.data.plan.data.model.plan.v44

import json.JsonField

/**
 * One media entry; playbackRate and poster may be absent, type and url are required.
 */
data class MultimediaDTO(
    @param:JsonField(name = "media_type") val type: String,
    @param:JsonField(name = "url") val url: String,
    @param:JsonField(name = "playback_rate") val playbackRate: Double?,
    @param:JsonField(name = "poster") val poster: String?,
)

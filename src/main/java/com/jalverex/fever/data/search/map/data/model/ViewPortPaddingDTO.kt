/*
 * Holds per-side map viewport padding, written to JSON as top, bottom, right and left.
 */
package com.jalverex.fever.data.search.map.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * By default the bottom gets 0.3 and every other side 0.05; endPadding is written as right and
 * startPadding as left.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ViewPortPaddingDTO(
    @Json(name = "top")
    val topPadding: Float = 0.05f,
    @Json(name = "bottom")
    val bottomPadding: Float = 0.3f,
    @Json(name = "right")
    val endPadding: Float = 0.05f,
    @Json(name = "left")
    val startPadding: Float = 0.05f
)

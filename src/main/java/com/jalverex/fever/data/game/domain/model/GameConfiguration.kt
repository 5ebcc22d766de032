/*
 * Moshi model holding four non-null strings, each read from a JSON key of the same name.
 */
package com.jalverex.fever.data.game.domain.model

import com.squareup.moshi.Json

data class GameConfiguration(
    @Json(name = "type") val type: String,
    @Json(name = "theme") val theme: String,
    @Json(name = "content") val content: String,
    @Json(name = "url") val url: String,
)

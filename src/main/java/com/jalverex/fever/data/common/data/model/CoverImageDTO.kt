/*
 * Moshi model for an image object that carries only its url field.
 */
package com.jalverex.fever.data.common.data.model

import com.squareup.moshi.Json

data class CoverImageDTO(
    @Json(name = "url") val url: String
)

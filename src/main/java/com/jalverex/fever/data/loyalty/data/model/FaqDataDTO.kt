/*
 * FAQ link model; url defaults to empty and identifier may be null.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json

data class FaqDataDTO(
    @Json(name = "url") val url: String = "",
    @Json(name = "identifier") val articleId: String? = null,
)

/*
 * Share message and URL for a plan, each defaulting to an empty string.
 */
package com.jalverex.fever.data.share.data.api.model

import com.squareup.moshi.Json

data class ShareInfoDTO(
    @Json(name = "share_message")
    val message: String = "",
    @Json(name = "share_url")
    val url: String = "",
)

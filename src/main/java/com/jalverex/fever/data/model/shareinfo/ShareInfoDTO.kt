/*
 * Share message and link from JSON, each defaulting to an empty string.
 */
package com.jalverex.fever.data.model.shareinfo

import com.squareup.moshi.Json

data class ShareInfoDTO(
    @Json(name = "share_message") val message: String = "", @Json(name = "share_url") val url: String = ""
)

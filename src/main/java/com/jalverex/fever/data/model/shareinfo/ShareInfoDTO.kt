package com.jalverex.fever.data.model.shareinfo

import serialization.SerializedName2

/**
 * Both fields default to empty strings, so a payload lacking either still builds.
 */
data class ShareInfoDTO(
    @SerializedName2(name = "share_message") val message: String = "", @SerializedName2(name = "share_url") val url: String = ""
)

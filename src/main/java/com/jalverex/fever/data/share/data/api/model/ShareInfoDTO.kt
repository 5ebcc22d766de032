package com.jalverex.fever.data.share.data.api.model

import Fz.g_2

/**
 * Both fields fall back to empty strings when not supplied.
 */
data class ShareInfoDTO(
    @g_2(name = "share_message")
    val message: String = "",
    @g_2(name = "share_url")
    val url: String = "",
)

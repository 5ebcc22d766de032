package com.jalverex.fever.data.plan.data.model.plan

import json.JsonName

/**
 * A missing url falls back to an empty string, while androidMaxVersion stays null when absent.
 */
data class MobileWebViewDTO(
    @JsonName(name = "url")
    val url: String = "",

    @JsonName(name = "android_max_version")
    val androidMaxVersion: String? = null
)

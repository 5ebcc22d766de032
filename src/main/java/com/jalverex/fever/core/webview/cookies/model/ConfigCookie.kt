package com.jalverex.fever.core.webview.cookies.model

import json.JsonField

/**
 * Cookie with two consent flags, serialized under the JSON keys "core" and "targeting".
 */
data class ConfigCookie(
    @JsonField(name = "core")
    val core: Boolean,
    @JsonField(name = "targeting")
    val targeting: Boolean
)

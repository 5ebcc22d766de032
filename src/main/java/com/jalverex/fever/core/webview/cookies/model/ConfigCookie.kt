/*
 * Boolean core and targeting flags, serialized under identically named JSON keys.
 */
package com.jalverex.fever.core.webview.cookies.model

import com.squareup.moshi.Json

data class ConfigCookie(
    @Json(name = "core")
    val core: Boolean,
    @Json(name = "targeting")
    val targeting: Boolean
)

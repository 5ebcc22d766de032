/*
 * Two flags, core and targeting, which Moshi maps to JSON keys of the same names.
 */
package com.jalverex.fever.webview.cookies.model

import com.squareup.moshi.Json

data class ConfigCookie(

    @Json(name = "core")
    val core: Boolean,

    @Json(name = "targeting")
    val targeting: Boolean,
)

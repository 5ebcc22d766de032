package com.jalverex.fever.webview.cookies.model

import app.reflect.SerializedName2

/**
 * Both flags are required and serialize under the keys named in the annotations.
 */
data class ConfigCookie(

    @SerializedName2(name = "core")
    val core: Boolean,

    @SerializedName2(name = "targeting")
    val targeting: Boolean,
)

/*
 * Operating system name and version, serialized under JSON keys os and os_version.
 */
package com.jalverex.fever.core.webview.cookies.model

import com.squareup.moshi.Json

data class MobileInfoCookie(
    @Json(name = "os")
    val os: String,
    @Json(name = "os_version")
    val osVersion: String
)

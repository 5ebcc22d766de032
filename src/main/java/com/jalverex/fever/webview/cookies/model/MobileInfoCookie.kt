/*
 * Holds the operating system name and version, which Moshi serializes under the keys os and
 * os_version.
 */
package com.jalverex.fever.webview.cookies.model

import com.squareup.moshi.Json

data class MobileInfoCookie(

    @Json(name = "os")
    val os: String,

    @Json(name = "os_version")
    val osVersion: String,
)

package com.jalverex.fever.webview.cookies.model

import app.reflect.SerializedName2

/**
 * Keys come from the annotations, e.g. osVersion becomes os_version.
 */
data class MobileInfoCookie(

    @SerializedName2(name = "os")
    val os: String,

    @SerializedName2(name = "os_version")
    val osVersion: String,
)

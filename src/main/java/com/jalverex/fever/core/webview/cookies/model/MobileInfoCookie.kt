package com.jalverex.fever.core.webview.cookies.model

import json.JsonField

/**
 * Cookie carrying the device OS name and version, serialized as "os" and "os_version".
 */
data class MobileInfoCookie(
    @JsonField(name = "os")
    val os: String,
    @JsonField(name = "os_version")
    val osVersion: String
)

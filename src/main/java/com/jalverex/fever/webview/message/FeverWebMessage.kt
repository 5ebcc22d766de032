package com.jalverex.fever.webview.message

import com.squareup.moshi.Json

/**
 * Any message that comes from or is send to the fever webview has
 * this structure.
 */
open class FeverWebMessage<T>(
    @Json(name = "type")
    val type: String,

    @Json(name = "payload")
    val payload: T?
)

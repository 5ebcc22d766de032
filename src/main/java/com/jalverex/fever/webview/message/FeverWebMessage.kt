package com.jalverex.fever.webview.message

import app.reflect.SerializedName2

/**
 * Any message that comes from or is send to the fever webview has
 * this structure.
 */
open class FeverWebMessage<T>(
    @SerializedName2(name = "type")
    val type: String,

    @SerializedName2(name = "payload")
    val payload: T?
)

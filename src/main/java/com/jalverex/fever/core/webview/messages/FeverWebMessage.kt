package com.jalverex.fever.core.webview.messages

import com.squareup.moshi.Json

/**
 * A generic class to process web messages received from a Fever web view.
 */
open class FeverWebMessage<T>(
    @Json(name = "type")
    val type: String,
    @Json(name = "payload")
    private val payload: T
)

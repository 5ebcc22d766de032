package com.jalverex.fever.core.webview.messages

import json.JsonField

/**
 * A generic class to process web messages received from a Fever web view.
 */
open class FeverWebMessage<T>(
    @JsonField(name = "type")
    val type: String,
    @JsonField(name = "payload")
    private val payload: T
)

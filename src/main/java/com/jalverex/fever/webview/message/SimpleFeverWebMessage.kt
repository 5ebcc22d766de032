package com.jalverex.fever.webview.message

import com.squareup.moshi.Json

/**
 * A simple message that does not include a payload
 */
class SimpleFeverWebMessage(@Json(name = "type") type: String) : FeverWebMessage<Any>(type, null)

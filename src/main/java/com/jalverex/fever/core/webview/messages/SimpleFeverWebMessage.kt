/*
 * Type-only FeverWebMessage whose payload is always null.
 */
package com.jalverex.fever.core.webview.messages

import com.squareup.moshi.Json

class SimpleFeverWebMessage(@Json(name = "type") type: String) : FeverWebMessage<Any?>(type, null)

package com.jalverex.fever.webview.message

import app.reflect.SerializedName2

/**
 * A simple message that does not include a payload
 */
class SimpleFeverWebMessage(@SerializedName2(name = "type") type: String) : FeverWebMessage<Any>(type, null)

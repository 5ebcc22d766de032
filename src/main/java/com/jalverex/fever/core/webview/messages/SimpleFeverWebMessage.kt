package com.jalverex.fever.core.webview.messages

import json.JsonField

/**
 * Message that has only a type. Its payload is always null.
 */
class SimpleFeverWebMessage(@JsonField(name = "type") type: String) : FeverWebMessage<Any?>(type, null)

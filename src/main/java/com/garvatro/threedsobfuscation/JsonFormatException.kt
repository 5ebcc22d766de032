/*
 * Subclass of Gson's JsonParseException that only passes its message up.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.JsonParseException

internal class JsonFormatException(
    message: String
) : JsonParseException(message)

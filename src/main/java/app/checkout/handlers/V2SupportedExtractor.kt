package app.checkout.handlers

import com.google.gson.JsonObject

/**
 * Reads the v2supported flag, or null when the object or field is absent.
 */
class V2SupportedExtractor(val root: JsonObject?) : () -> Boolean? {
    override fun invoke(): Boolean? {
        return root?.get("v2supported")?.asBoolean
    }
}

package app.checkout.handlers

import com.google.gson.JsonObject

/**
 * Reads serverTransId as a string, or null when the object or field is absent.
 */
class ServerTransIdExtractor(val root: JsonObject?) : () -> String? {
    override fun invoke(): String? {
        return root?.get("serverTransId")?.asString
    }
}

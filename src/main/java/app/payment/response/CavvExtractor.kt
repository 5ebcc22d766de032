/*
 * Reads "cavv" as a string, or null when the object or the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class CavvExtractor(private val json: JsonObject?): () -> String? {
    override fun invoke(): String? = json?.get("cavv")?.asString
}

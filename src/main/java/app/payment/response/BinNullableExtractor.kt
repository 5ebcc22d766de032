/*
 * Reads "bin" as a string, or null for a null object or an absent key.
 */
package app.payment.response

import com.google.gson.JsonObject

class BinNullableExtractor(private val json: JsonObject?): () -> String? {
    override fun invoke(): String? = json?.get("bin")?.asString
}

/*
 * Reads "eci" as a string, or null for a null object or an absent key.
 */
package app.payment.response

import com.google.gson.JsonObject

class EciExtractor(private val json: JsonObject?): () -> String? {
    override fun invoke(): String? = json?.get("eci")?.asString
}

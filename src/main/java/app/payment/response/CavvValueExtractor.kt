/*
 * Reads "cavv" from a non-null object, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class CavvValueExtractor(private val json: JsonObject): () -> String? {
    override fun invoke(): String? = json["cavv"]?.asString
}

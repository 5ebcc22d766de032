/*
 * Returns the nested "card" object, or null if the input or the key is missing.
 */
package app.payment.response

import com.google.gson.JsonObject

class CardObjectExtractor(private val json: JsonObject?): () -> JsonObject? {
    override fun invoke(): JsonObject? = json?.get("card")?.asJsonObject
}

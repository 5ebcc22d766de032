/*
 * Reads "ccExpMonth" from a non-null object, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class CcExpMonthValueExtractor(private val json: JsonObject): () -> String? {
    override fun invoke(): String? = json["ccExpMonth"]?.asString
}

/*
 * Reads "ccTempToken" as a string, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class CcTempTokenExtractor(private val json: JsonObject): () -> String? {
    override fun invoke(): String? = json["ccTempToken"]?.asString
}

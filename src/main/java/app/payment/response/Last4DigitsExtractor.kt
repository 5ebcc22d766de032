/*
 * Reads "last4Digits" as a string, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class Last4DigitsExtractor(private val json: JsonObject): () -> String? {
    override fun invoke(): String? = json["last4Digits"]?.asString
}

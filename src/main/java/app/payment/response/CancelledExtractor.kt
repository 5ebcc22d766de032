/*
 * Reads "cancelled" as a Boolean, or null when the key is absent.
 */
package app.payment.response

import com.google.gson.JsonObject

class CancelledExtractor(private val json: JsonObject): () -> Boolean? {
    override fun invoke(): Boolean? = json["cancelled"]?.asBoolean
}
